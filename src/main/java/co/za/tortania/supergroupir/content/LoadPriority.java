/*
 * Holds only a nested ContentType enum with three overlay load kinds.
 */
package co.za.tortania.supergroupir.content;

/**
 * What a piece of content is loaded for.
 */
public class LoadPriority {
    public enum ContentType {
        OVERLAY,
        OVERLAY_BACKGROUND,
        OVERLAY_VIEWPORT
    }
}
