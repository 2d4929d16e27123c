/*
 * Turns an overlay's bounds for the current orientation into FrameLayout layout params in pixels.
 * Bounds are scaled by the display density, which is read from Resources injected into a static
 * field. The size and the left and top margins each pass through the same rounding conversion.
 */
package co.za.tortania.supergroupir.folioview.controller;

import android.content.res.Resources;
import android.graphics.Rect;
import android.widget.FrameLayout;

import co.za.tortania.supergroupir.foliomodel.Overlay;
import co.za.tortania.supergroupir.model.Orientation;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FolioViewUtils {
    @Inject
    static Resources _resources;

    @Inject
    public FolioViewUtils() {
    }

    /**
     * Places an overlay at its bounds for the orientation (in density-independent points); an
     * overlay without bounds fills its parent.
     */
    public FrameLayout.LayoutParams createLayoutParams(Overlay overlay, Orientation orientation) {
        // Any orientation other than PORTRAIT uses the landscape bounds.
        Rect bounds = orientation == Orientation.PORTRAIT ? overlay.portraitBounds : overlay.landscapeBounds;
        if (bounds == null) {
            return new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        // Example: at density 2.0, bounds (10,20)-(110,70) give a 200 by 100 pixel view with left
        // margin 20 and top margin 40.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(toPixels(bounds.width()), toPixels(bounds.height()));
        params.leftMargin = toPixels(bounds.left);
        params.topMargin = toPixels(bounds.top);
        return params;
    }

    private static int toPixels(int points) {
        // Rounds to the nearest pixel: 3 points at density 1.5 is 4.5, which becomes 5.
        return Math.round(points * _resources.getDisplayMetrics().density);
    }
}
