/*
 * Builds a frame that stacks up to three overlay views, thumbnail at the bottom, then the full
 * view, then the viewport, each filling the frame. The lowest layer present shows at once, and
 * each layer above it fades in from transparent, one after another. The constructor does all the
 * work: it injects the animator factory, adds the layers, then starts one sequential animator set.
 */
package co.za.tortania.supergroupir.content.overlays;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.content.LoadPriority;
import co.za.tortania.supergroupir.foliomodel.ImageOverlay;
import co.za.tortania.supergroupir.model.Article;
import co.za.tortania.supergroupir.signal.SignalFactory;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Stacks a thumbnail, the full view and a viewport view (each may be null) and fades each one in
 * over the one below it.
 */
public class CrossfadeOverlayView extends FrameLayout implements IOverlayView {
    static final int DEFAULT_DURATION = 300;

    @Inject
    AnimatorSetFactory _animatorSetFactory;

    /**
     * @param duration of each fade in milliseconds, or -1 for the default
     */
    public CrossfadeOverlayView(Context context, LoadPriority.ContentType contentType, IOverlayView thumbnail,
        IOverlayView view, IOverlayView viewport, SignalFactory signalFactory, Article article, ImageOverlay overlay,
        int duration) {
        super(context);
        // Injection has to come first, because _animatorSetFactory is used below and only the
        // application graph fills it.
        MainApplication.getApplication().getApplicationGraph().inject(this);

        List<Animator> fades = new ArrayList<Animator>();
        for (IOverlayView layer : new IOverlayView[] { thumbnail, view, viewport }) {
            if (layer != null) {
                // Only layers added above an existing child start transparent and get a fade. For
                // example, with a null thumbnail and both other layers present, the view shows at
                // once and only the viewport fades.
                if (getChildCount() > 0) {
                    layer.getView().setAlpha(0f);
                    fades.add(ObjectAnimator.ofFloat(layer.getView(), "alpha", 0f, 1f));
                }
                addView(layer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        AnimatorSet set = _animatorSetFactory.createAnimatorSet();
        set.playSequentially(fades);
        // The duration applies to each fade, so two fades at the default take 600 ms in all. Any
        // negative value, not only -1, picks the default.
        set.setDuration(duration < 0 ? DEFAULT_DURATION : duration);
        set.start();
    }

    @Override
    public View getView() {
        return this;
    }
}
