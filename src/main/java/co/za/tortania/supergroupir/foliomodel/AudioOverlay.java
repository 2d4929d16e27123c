/*
 * Overlay subtype that holds one uri, set after construction; the id goes to Overlay.
 */
package co.za.tortania.supergroupir.foliomodel;

public class AudioOverlay extends Overlay {
    public String uri;

    public AudioOverlay(String id) {
        super(id);
    }
}
