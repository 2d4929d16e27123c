/*
 * Collects named variables for a folio purchase or a custom event and sends them to
 * OmnitureTracker when the stored preference allows it. Both public track methods fill an
 * insertion-ordered map and hand it to track. track checks the preference at send time, adds the
 * screen and stack fields and the numbered custom variables, then calls trackEvent with the
 * event's name. setTrackerEnabled writes the preference and dispatches on the shared signal only
 * when the value flips.
 */
package co.za.tortania.supergroupir.analytics;

import co.za.tortania.supergroupir.R;
import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.signal.SignalFactory;
import co.za.tortania.supergroupir.utils.PreferencesService;

import com.google.common.base.Strings;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Sends analytics events to OmnitureTracker while the user allows it. Tracking is on only when the
 * "send anonymous usage data" preference holds true; unset counts as off.
 */
@Singleton
public class TrackerService {

    @Inject
    public TrackerService(PreferencesService preferencesService, OmnitureTracker omnitureTracker, SignalFactory signalFactory) {
        _preferencesService = preferencesService;
        _omnitureTracker = omnitureTracker;
        _trackerEnabledSignal = signalFactory.createSignal();
    }

    public boolean getTrackerEnabled() {
        Boolean enabled = _preferencesService.getBoolean(R.string.pref_send_usage_data);
        // Checking for null first keeps an unset preference from unboxing into a
        // NullPointerException.
        return enabled != null && enabled;
    }

    /**
     * Stores the answer; getTrackerEnabledSignal() is dispatched when the value changes.
     */
    public void setTrackerEnabled(boolean enabled) {
        // Read before writing so the old and new values can be compared; setting the same value
        // twice dispatches nothing.
        boolean wasEnabled = getTrackerEnabled();
        _preferencesService.setBoolean(R.string.pref_send_usage_data, enabled);

        if (wasEnabled != enabled) {
            _trackerEnabledSignal.dispatch(enabled);
        }
    }

    public Signal<Boolean> getTrackerEnabledSignal() {
        return _trackerEnabledSignal;
    }

    public void trackFolioPurchaseExtra(TrackEventType eventType, PurchaseType purchaseType, String productId,
            String folioTitle, String folioManifestId, String purchasePrice, String articleId, String articleTitle,
            String screenId, String stackId, String stackTitle, String... customVariables) {
        // LinkedHashMap keeps insertion order, so variables reach the tracker in the order they
        // are put.
        Map<String, String> variables = new LinkedHashMap<>();
        // A null purchase type becomes a null value, which put skips like any empty one.
        put(variables, "purchaseType", purchaseType != null ? purchaseType.toString() : null);
        put(variables, "productId", productId);
        put(variables, "folioTitle", folioTitle);
        put(variables, "folioManifestId", folioManifestId);
        put(variables, "purchasePrice", purchasePrice);
        put(variables, "articleId", articleId);
        put(variables, "articleTitle", articleTitle);
        track(eventType, variables, screenId, stackId, stackTitle, customVariables);
    }

    public void trackCustom(TrackEventType eventType, String productId, String folioManifestId, String purchasePrice,
            String screenId, String stackId, String stackTitle, String... customVariables) {
        Map<String, String> variables = new LinkedHashMap<>();
        put(variables, "productId", productId);
        put(variables, "folioManifestId", folioManifestId);
        put(variables, "purchasePrice", purchasePrice);
        track(eventType, variables, screenId, stackId, stackTitle, customVariables);
    }

    private void track(TrackEventType eventType, Map<String, String> variables, String screenId, String stackId,
            String stackTitle, String[] customVariables) {
        // Checked at send time, so a change of preference takes effect for the very next event.
        if (!getTrackerEnabled()) {
            DpsLog.v(DpsLogCategory.ANALYTICS, "Tracking is off, %s not sent", eventType);
            return;
        }

        put(variables, "screenId", screenId);
        put(variables, "stackId", stackId);
        put(variables, "stackTitle", stackTitle);

        // Numbering starts at 1: extras "a", "", "c" give customVariable1 = a and customVariable3
        // = c, because the empty one is dropped but still uses its number.
        for (int i = 0; i < customVariables.length; ++i) {
            put(variables, "customVariable" + (i + 1), customVariables[i]);
        }

        _omnitureTracker.trackEvent(eventType.toString(), variables);
    }

    /**
     * Leaves out null and empty values, so the tracker never receives a key that has no text.
     */
    private static void put(Map<String, String> variables, String name, String value) {
        if (!Strings.isNullOrEmpty(value)) {
            variables.put(name, value);
        }
    }

    private final PreferencesService _preferencesService;
    private final OmnitureTracker _omnitureTracker;
    /**
     * Kept as the implementation type so dispatch can be called here, while callers get it only as
     * a Signal.
     */
    private final SignalFactory.SignalImpl<Boolean> _trackerEnabledSignal;
}
