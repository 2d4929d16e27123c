/*
 * Holds the fields every asset type shares, a relative uri and a display size, both fixed at
 * construction and read directly.
 */
package co.za.tortania.supergroupir.foliomodel;

/**
 * A file of the article: uri is relative to the article's content folder, size is the size it is
 * shown at.
 */
public abstract class Asset {
    public final String uri;
    public final Dimension size;

    protected Asset(String uri, Dimension size) {
        this.uri = uri;
        this.size = size;
    }
}
