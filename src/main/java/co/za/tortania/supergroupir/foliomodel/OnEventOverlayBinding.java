/*
 * Pairs an event type, fixed at construction, with an open-link action assigned afterwards; CLICK
 * is the only type.
 */
package co.za.tortania.supergroupir.foliomodel;

/**
 * Runs its action when the event of its type happens on the overlay.
 */
public class OnEventOverlayBinding {
    public enum Type {
        CLICK
    }

    public final Type type;
    public OpenLinkAction action;

    public OnEventOverlayBinding(Type type) {
        this.type = type;
    }
}
