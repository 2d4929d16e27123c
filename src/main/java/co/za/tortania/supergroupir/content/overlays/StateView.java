/*
 * Lays out the overlays of one multi-state state in a frame. The overlay factory turns each
 * overlay into a view. FolioViewUtils supplies its layout parameters for the current orientation.
 * Once every view is added, the parent's tracker records the state's name.
 */
package co.za.tortania.supergroupir.content.overlays;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import co.za.tortania.supergroupir.analytics.overlays.OverlayTracker;
import co.za.tortania.supergroupir.folioview.controller.FolioViewUtils;
import co.za.tortania.supergroupir.foliomodel.MultiStateOverlay;
import co.za.tortania.supergroupir.foliomodel.Overlay;
import co.za.tortania.supergroupir.model.Article;
import co.za.tortania.supergroupir.model.Orientation;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.utils.concurrent.ThreadUtils;

/**
 * One state of a multi-state overlay: its overlays, each at its bounds. Showing it is tracked as
 * an event of the container.
 */
public class StateView extends FrameLayout implements IOverlayView {
    public StateView(Context context, Article article, MultiStateOverlay.State state, IOverlayDataStore dataStore,
        Orientation orientation, OverlayFactory overlayFactory, FolioViewUtils folioViewUtils, ThreadUtils threadUtils,
        OverlayTracker parentTracker, SignalFactory signalFactory) {
        super(context);
        for (Overlay overlay : state.overlays) {
            IOverlayView view = overlayFactory.contentForOverlay(context, article, overlay, dataStore, orientation);
            // The factory may return null for an overlay. That overlay is skipped and the rest are
            // still shown.
            if (view != null) {
                addView(view.getView(), folioViewUtils.createLayoutParams(overlay, orientation));
            }
        }
        // The event is the state name prefixed with "state ", so a state named closed is tracked
        // as "state closed". It fires every time a StateView is built.
        parentTracker.trackEvent("state " + state.name);
    }

    @Override
    public View getView() {
        return this;
    }
}
