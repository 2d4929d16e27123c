/*
 * Chooses one state of a multi-state overlay and displays it filling the frame. The data store's
 * value under the overlay id is matched against the state names. The overlay factory builds the
 * chosen state's view and receives a new OverlayTracker for this overlay. Nothing is kept
 * afterwards, so the choice is fixed when the view is built.
 */
package co.za.tortania.supergroupir.content.overlays;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import co.za.tortania.supergroupir.analytics.overlays.OverlayTracker;
import co.za.tortania.supergroupir.content.overlays.binding.OverlayBindingActionService;
import co.za.tortania.supergroupir.foliomodel.MultiStateOverlay;
import co.za.tortania.supergroupir.model.Article;
import co.za.tortania.supergroupir.model.Orientation;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.utils.ActivityLifecycleService;
import co.za.tortania.supergroupir.utils.concurrent.ThreadUtils;

/**
 * Shows the state of a multi-state overlay that the data store names under the overlay's id, or
 * the first state when it names none of them.
 */
public class MultiStateOverlayView extends FrameLayout implements IOverlayView {
    public static class PlaySlideshowTaskFactory {
    }

    public MultiStateOverlayView(Article article, MultiStateOverlay overlay, IOverlayDataStore dataStore, Context context,
        Orientation orientation, OverlayFactory overlayFactory, ActivityLifecycleService activityLifecycleService,
        PlaySlideshowTaskFactory slideshowTaskFactory, SignalFactory signalFactory, ThreadUtils threadUtils,
        OverlayBindingActionService bindingService) {
        super(context);
        // With no states the frame stays empty. This early return also keeps get(0) below from
        // throwing.
        if (overlay.states.isEmpty()) {
            return;
        }
        String stateName = dataStore.getValue(overlay.id);
        // The first state is the fallback when the stored value is null or matches no name. The
        // loop does not stop at a match, so with duplicate names the last one wins. For example,
        // states A and B with the value B show B, and the value X shows A.
        MultiStateOverlay.State shown = overlay.states.get(0);
        for (MultiStateOverlay.State state : overlay.states) {
            if (state.name.equals(stateName)) {
                shown = state;
            }
        }
        StateView stateView = overlayFactory.createStateView(
            context, article, shown, dataStore, orientation, new OverlayTracker(overlay));
        addView(stateView.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public View getView() {
        return this;
    }
}
