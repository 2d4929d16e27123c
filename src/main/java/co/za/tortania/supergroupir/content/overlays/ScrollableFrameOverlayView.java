/*
 * Displays a scrollable-frame overlay as a vertical ScrollView holding one image view. The
 * constructor injects the renderer factory first and then renders the overlay's content asset into
 * the image. ScrollView handles all the scrolling.
 */
package co.za.tortania.supergroupir.content.overlays;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.content.RendererFactory;
import co.za.tortania.supergroupir.foliomodel.ScrollableFrameOverlay;
import co.za.tortania.supergroupir.model.Article;
import co.za.tortania.supergroupir.model.Orientation;
import co.za.tortania.supergroupir.signal.SignalFactory;

import javax.inject.Inject;

/**
 * A frame whose content, taller than the frame, scrolls up and down.
 */
public class ScrollableFrameOverlayView extends ScrollView implements IOverlayView {
    @Inject
    RendererFactory _rendererFactory;

    public ScrollableFrameOverlayView(Context context, Article article, ScrollableFrameOverlay overlay,
        Orientation orientation, SignalFactory signalFactory) {
        super(context);
        MainApplication.getApplication().getApplicationGraph().inject(this);
        ImageView content = new ImageView(context);
        // adjustViewBounds lets the image's height follow its aspect ratio at full width, and that
        // height is what makes the content scrollable.
        content.setAdjustViewBounds(true);
        content.setImageBitmap(_rendererFactory.rendererForAsset(article, overlay.contentAsset).render());
        // The WRAP_CONTENT height lets the child grow taller than the frame, and ScrollView
        // scrolls only through that extra height.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }
}
