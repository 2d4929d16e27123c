/*
 * Logs overlay events at debug level with the overlay's id, unless switched off through
 * setOwnTrackingEnabled. Tracking starts on, and ButtonOverlayView makes one of these per button
 * and logs "click" before it runs the bindings.
 */
package co.za.tortania.supergroupir.analytics.overlays;

import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.foliomodel.Overlay;

/**
 * Records what the reader does with an overlay. An overlay whose events another tracker already
 * records (a button made from a hyperlink) turns its own tracking off.
 */
public class OverlayTracker {
    private final Overlay _overlay;
    private boolean _ownTrackingEnabled = true;

    public OverlayTracker(Overlay overlay) {
        _overlay = overlay;
    }

    public void setOwnTrackingEnabled(boolean enabled) {
        _ownTrackingEnabled = enabled;
    }

    public void trackEvent(String event) {
        // While tracking is off, events are dropped, not queued.
        if (_ownTrackingEnabled) {
            DpsLog.d(DpsLogCategory.ANALYTICS, "Overlay %s: %s", _overlay.id, event);
        }
    }
}
