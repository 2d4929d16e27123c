/*
 * Overlay that holds a link uri, two navigation flags, and the uris of its up-state and down-state
 * assets.
 */
package co.za.tortania.supergroupir.foliomodel;

public class HyperlinkOverlay extends Overlay {
    public String uri;
    public boolean requestNavigationConfirmation;
    public boolean openInApplication;
    public String upStateAssetUri;
    public String downStateAssetUri;

    public HyperlinkOverlay(String id) {
        super(id);
    }
}
