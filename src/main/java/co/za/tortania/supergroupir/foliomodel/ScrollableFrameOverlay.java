/*
 * Overlay holding one content asset; the frame's bounds come from Overlay's bounds fields.
 */
package co.za.tortania.supergroupir.foliomodel;

public class ScrollableFrameOverlay extends Overlay {
    /** The content that scrolls inside the frame. */
    public Asset contentAsset;

    public ScrollableFrameOverlay(String id) {
        super(id);
    }
}
