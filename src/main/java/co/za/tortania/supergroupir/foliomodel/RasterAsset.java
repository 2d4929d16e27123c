/*
 * Asset of the raster kind, used for sequence frames; its uri and size go to Asset.
 */
package co.za.tortania.supergroupir.foliomodel;

public class RasterAsset extends Asset {
    public RasterAsset(String uri, Dimension size) {
        super(uri, size);
    }
}
