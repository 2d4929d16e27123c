/*
 * Base of every overlay type: subclasses pass their id up, and bounds and description are assigned
 * afterwards. Bounds stay null until assigned, and FolioViewUtils then fills the parent.
 */
package co.za.tortania.supergroupir.foliomodel;

import android.graphics.Rect;

/**
 * An overlay of an article page: its id, its bounds in each orientation and the description that
 * UI automation finds it by.
 */
public abstract class Overlay {
    public String id;
    public Rect portraitBounds;
    public Rect landscapeBounds;
    public String contentDescriptionForAutomation;

    protected Overlay(String id) {
        this.id = id;
    }
}
