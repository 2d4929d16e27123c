/*
 * Renders one page of a PDF asset to a bitmap. It resolves the asset's file under the article's
 * content folder, then passes the file path and a pixel size to MuPdfLibrary.
 */
package co.za.tortania.supergroupir.pdf;

import android.graphics.Bitmap;

import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.foliomodel.PdfAsset;
import co.za.tortania.supergroupir.model.Article;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Draws the pages of an article's PDF assets through the PDF library.
 */
@Singleton
public class PdfManager {
    @Inject
    public PdfManager() {
    }

    /**
     * @param scale multiple of the asset's size to draw the page at
     * @return the page, or null when the article does not hold the file
     */
    public Bitmap renderPage(Article article, PdfAsset asset, float scale) {
        // asset.uri is taken relative to the article's content path.
        File file = new File(article.getContentPath(), asset.uri);
        if (!file.isFile()) {
            DpsLog.w(DpsLogCategory.PDF, "PdfManager.renderPage no file %s", file);
            return null;
        }
        // Each side is the asset size times scale, rounded, and never below 1. For example, scale
        // 0.001 on a 300-wide asset asks for 1 pixel, not 0.
        return MuPdfLibrary.renderPage(file.getPath(),
            Math.max(1, Math.round(asset.size.width * scale)), Math.max(1, Math.round(asset.size.height * scale)));
    }
}
