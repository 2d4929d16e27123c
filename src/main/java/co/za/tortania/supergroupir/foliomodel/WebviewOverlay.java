/*
 * Overlay that holds a url string set after construction; the id goes to Overlay.
 */
package co.za.tortania.supergroupir.foliomodel;

public class WebviewOverlay extends Overlay {
    /** A page of the article's content folder, or an absolute URL. */
    public String url;

    public WebviewOverlay(String id) {
        super(id);
    }
}
