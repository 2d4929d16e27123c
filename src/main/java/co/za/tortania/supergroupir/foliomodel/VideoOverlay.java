/*
 * Overlay holding a uri; FolioViewModel keeps one view model per instance.
 */
package co.za.tortania.supergroupir.foliomodel;

public class VideoOverlay extends Overlay {
    public String uri;

    public VideoOverlay(String id) {
        super(id);
    }
}
