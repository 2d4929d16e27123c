/*
 * Displays one rendered asset of an image overlay as an Android image view. The constructor logs
 * which overlay and asset it loads, then picks the scale type from the stretch flag. Last, it sets
 * the bitmap that the given renderer produces, so rendering happens while the view is being built.
 */
package co.za.tortania.supergroupir.content.overlays;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import co.za.tortania.supergroupir.content.LoadPriority;
import co.za.tortania.supergroupir.content.RendererFactory;
import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.foliomodel.Asset;
import co.za.tortania.supergroupir.foliomodel.ImageOverlay;
import co.za.tortania.supergroupir.model.Article;
import co.za.tortania.supergroupir.model.Orientation;
import co.za.tortania.supergroupir.signal.SignalFactory;

/**
 * Shows one asset of an image overlay, drawn by its renderer.
 */
public class ImageOverlayView extends ImageView implements IOverlayView {
    /**
     * @param stretch stretch the image over the view (raster assets); else keep its proportions
     */
    public ImageOverlayView(Context context, Article article, ImageOverlay overlay, Asset asset, Orientation orientation,
        RendererFactory.Renderer renderer, LoadPriority.ContentType contentType, SignalFactory signalFactory, boolean stretch) {
        super(context);
        DpsLog.v(DpsLogCategory.OVERLAYS, "ImageOverlayView %s loads %s as %s", overlay.id, asset.uri, contentType);
        // FIT_XY fills the view in both directions and may distort the image. FIT_CENTER scales
        // the image to fit inside the view and keeps its aspect ratio, leaving empty bands on one
        // axis.
        setScaleType(stretch ? ScaleType.FIT_XY : ScaleType.FIT_CENTER);
        // render is called synchronously, on whatever thread constructs this view.
        setImageBitmap(renderer.render());
    }

    @Override
    public View getView() {
        return this;
    }
}
