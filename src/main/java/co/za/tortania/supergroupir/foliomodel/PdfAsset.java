/*
 * Asset of the PDF kind; its uri and size go to Asset unchanged.
 */
package co.za.tortania.supergroupir.foliomodel;

public class PdfAsset extends Asset {
    public PdfAsset(String uri, Dimension size) {
        super(uri, size);
    }
}
