package co.za.tortania.supergroupir.pdf;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;

import javax.inject.Inject;

/**
 * Stand-in for the native PDF renderer (MuPDF). It does not read the document: every page comes
 * out blank (white) at the asked size, marked with the display's density.
 */
public class MuPdfLibrary {
    @Inject
    static Resources _resources;

    public static Bitmap renderPage(String path, int width, int height) {
        Bitmap page = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        page.eraseColor(Color.WHITE);
        page.setDensity(_resources.getDisplayMetrics().densityDpi);
        return page;
    }
}
