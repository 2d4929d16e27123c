/*
 * Builds a two-state button image for the current orientation and runs the overlay's click
 * bindings. The constructor renders the pressed and normal assets right away and adds them to a
 * StateListDrawable. A tap logs through the button's own OverlayTracker, then runs each CLICK
 * binding in list order.
 */
package co.za.tortania.supergroupir.content.overlays;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import co.za.tortania.supergroupir.analytics.overlays.OverlayTracker;
import co.za.tortania.supergroupir.content.RendererFactory;
import co.za.tortania.supergroupir.content.overlays.binding.OverlayBindingActionService;
import co.za.tortania.supergroupir.foliomodel.Asset;
import co.za.tortania.supergroupir.foliomodel.ButtonOverlay;
import co.za.tortania.supergroupir.foliomodel.OnEventOverlayBinding;
import co.za.tortania.supergroupir.model.Article;
import co.za.tortania.supergroupir.model.Orientation;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.utils.BitmapUtils;
import co.za.tortania.supergroupir.utils.concurrent.ThreadUtils;

/**
 * Shows a button's normal and pressed images and runs its CLICK bindings when tapped.
 */
public class ButtonOverlayView extends ImageView implements IOverlayView, View.OnClickListener {
    private final ButtonOverlay _overlay;
    private final OverlayBindingActionService _bindingService;
    private final OverlayTracker _tracker;

    public ButtonOverlayView(Article article, ButtonOverlay overlay, IOverlayDataStore dataStore, Context context,
        Orientation orientation, OverlayBindingActionService bindingService, RendererFactory rendererFactory,
        SignalFactory signalFactory, ThreadUtils threadUtils, BitmapUtils bitmapUtils) {
        super(context);
        _overlay = overlay;
        _bindingService = bindingService;
        _tracker = new OverlayTracker(overlay);

        // Any orientation other than PORTRAIT uses the landscape assets.
        boolean portrait = orientation == Orientation.PORTRAIT;
        Asset normal = portrait ? overlay.portraitNormalAsset : overlay.landscapeNormalAsset;
        Asset down = portrait ? overlay.portraitDownAsset : overlay.landscapeDownAsset;
        StateListDrawable states = new StateListDrawable();
        // The pressed state goes in before the empty state because a StateListDrawable uses the
        // first matching entry, and an empty state set matches every state.
        if (down != null) {
            // render runs here, synchronously, on the thread that constructs the view.
            states.addState(new int[] { android.R.attr.state_pressed },
                new BitmapDrawable(getResources(), rendererFactory.rendererForAsset(article, down).render()));
        }
        // A missing normal asset leaves no default entry, so the button is blank when it is not
        // pressed.
        if (normal != null) {
            states.addState(new int[0],
                new BitmapDrawable(getResources(), rendererFactory.rendererForAsset(article, normal).render()));
        }
        setImageDrawable(states);
        // FIT_XY stretches both images to the view's bounds and ignores their aspect ratio.
        setScaleType(ScaleType.FIT_XY);
        setContentDescription(overlay.contentDescriptionForAutomation);
        setOnClickListener(this);
    }

    /**
     * Exposed so a creator can call setOwnTrackingEnabled(false) when another tracker already
     * records this button.
     */
    public OverlayTracker getTracker() {
        return _tracker;
    }

    @Override
    public void onClick(View view) {
        _tracker.trackEvent("click");
        for (OnEventOverlayBinding binding : _overlay.bindings) {
            // Bindings of any other type are ignored on a tap.
            if (binding.type == OnEventOverlayBinding.Type.CLICK) {
                _bindingService.runAction(binding, getContext());
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }
}
