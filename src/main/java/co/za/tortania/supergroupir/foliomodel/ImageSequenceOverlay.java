/*
 * Overlay that holds an ordered list of raster frames; the list itself is final, and callers fill
 * it.
 */
package co.za.tortania.supergroupir.foliomodel;

import java.util.ArrayList;
import java.util.List;

public class ImageSequenceOverlay extends Overlay {
    public final List<RasterAsset> frames = new ArrayList<RasterAsset>();

    public ImageSequenceOverlay(String id) {
        super(id);
    }
}
