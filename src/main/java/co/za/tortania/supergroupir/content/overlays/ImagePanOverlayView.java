/*
 * Displays an image at its own pixel size inside the view and lets a drag move it, clamped by the
 * image's edges. The constructor injects the renderer factory and then renders the overlay's
 * asset. Each touch event updates the offset kept in _x and _y and applies it through a
 * translation matrix.
 */
package co.za.tortania.supergroupir.content.overlays;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.content.RendererFactory;
import co.za.tortania.supergroupir.foliomodel.ImagePanOverlay;
import co.za.tortania.supergroupir.model.Article;
import co.za.tortania.supergroupir.model.Orientation;
import co.za.tortania.supergroupir.signal.SignalFactory;

import javax.inject.Inject;

/**
 * Shows an image larger than the view; dragging pans it, no further than its edges.
 */
public class ImagePanOverlayView extends ImageView implements IOverlayView {
    @Inject
    RendererFactory _rendererFactory;

    private final Matrix _matrix = new Matrix();
    /**
     * This is the current translation on each axis. It stays between view size minus image size
     * and 0, and is exactly 0 when the image is smaller than the view.
     */
    private float _x;
    private float _y;
    /**
     * This is the previous touch position, so each move adds only the distance since the last
     * event.
     */
    private float _lastX;
    private float _lastY;

    public ImagePanOverlayView(Context context, Article article, ImagePanOverlay overlay, Orientation orientation,
        SignalFactory signalFactory) {
        super(context);
        MainApplication.getApplication().getApplicationGraph().inject(this);
        setScaleType(ScaleType.MATRIX);
        setImageBitmap(_rendererFactory.rendererForAsset(article, overlay.asset).render());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable image = getDrawable();
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && image != null) {
            // Example: a view 400 wide and an image 1000 wide give a range of -600 to 0. At _x =
            // -550, a drag of -100 stops at -600. If the image is narrower than the view, both
            // bounds become 0 and it stays put.
            _x = Math.min(0, Math.max(getWidth() - image.getIntrinsicWidth(), _x + event.getX() - _lastX));
            _y = Math.min(0, Math.max(getHeight() - image.getIntrinsicHeight(), _y + event.getY() - _lastY));
            _matrix.setTranslate(_x, _y);
            setImageMatrix(_matrix);
        }
        // The position is recorded on every event, including ACTION_DOWN, so the first move is
        // measured from where the finger landed and not from the end of the last gesture.
        _lastX = event.getX();
        _lastY = event.getY();
        // Returning true claims the gesture from ACTION_DOWN on, which is what makes the later
        // ACTION_MOVE events arrive here.
        return true;
    }

    @Override
    public View getView() {
        return this;
    }
}
