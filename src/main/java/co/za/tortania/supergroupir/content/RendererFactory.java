/*
 * Wraps drawing work in Renderer objects that do nothing until render is called. Ordinary assets
 * are decoded through BitmapFactory. PDF assets are drawn by PdfManager at a scale that is fixed
 * when the renderer is made.
 */
package co.za.tortania.supergroupir.content;

import android.graphics.Bitmap;

import co.za.tortania.supergroupir.foliomodel.Asset;
import co.za.tortania.supergroupir.foliomodel.PdfAsset;
import co.za.tortania.supergroupir.image.BitmapFactory;
import co.za.tortania.supergroupir.model.Article;
import co.za.tortania.supergroupir.pdf.PdfManager;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Makes the renderers that turn an article's assets into bitmaps.
 */
@Singleton
public class RendererFactory {
    /** Thumbnails of PDF pages are drawn at this share of the page size. */
    static final float THUMBNAIL_SCALE = 0.25f;
    /** The viewport view draws its page at this multiple of the page size, sharp when zoomed. */
    static final float VIEWPORT_SCALE = 2f;

    public interface Renderer {
        /** @return the bitmap, or null when the asset cannot be drawn */
        Bitmap render();
    }

    private final BitmapFactory _bitmapFactory;
    private final PdfManager _pdfManager;

    @Inject
    public RendererFactory(BitmapFactory bitmapFactory, PdfManager pdfManager) {
        _bitmapFactory = bitmapFactory;
        _pdfManager = pdfManager;
    }

    /**
     * A PDF asset given here is drawn as a thumbnail.
     */
    public Renderer rendererForAsset(final Article article, final Asset asset) {
        if (asset instanceof PdfAsset) {
            // Both flags are false here, so the scale is THUMBNAIL_SCALE.
            return rendererForPdfAsset(article, (PdfAsset) asset, false, false);
        }
        return new Renderer() {
            @Override
            public Bitmap render() {
                // Decoding happens on render, not here, so it runs on whichever thread calls
                // render.
                return _bitmapFactory.decodeAsset(article, asset);
            }
        };
    }

    /**
     * @param fullSize draw the page at its size, else as a thumbnail
     * @param viewport draw the page at the viewport scale (only with fullSize)
     */
    public Renderer rendererForPdfAsset(final Article article, final PdfAsset asset, boolean fullSize, boolean viewport) {
        // fullSize false gives 0.25 whatever viewport is; fullSize with viewport gives 2; fullSize
        // alone gives 1.
        final float scale = !fullSize ? THUMBNAIL_SCALE : viewport ? VIEWPORT_SCALE : 1f;
        return new Renderer() {
            @Override
            public Bitmap render() {
                return _pdfManager.renderPage(article, asset, scale);
            }
        };
    }
}
