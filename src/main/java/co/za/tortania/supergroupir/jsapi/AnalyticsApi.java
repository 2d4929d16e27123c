/*
 * Serves the "analyticsService" path of the JavaScript bridge by turning call actions into
 * TrackerService events. call reads "method" and the "event" object from the action data. It sends
 * trackPurchaseStart and trackPurchaseComplete to trackFolioPurchaseExtra and trackCustomEvent to
 * trackCustom, taking each field from event.variables. getCustomEventType turns the event name
 * into one of ten custom event types. The init JSON carries only the path, with no update section.
 */
package co.za.tortania.supergroupir.jsapi;

import co.za.tortania.supergroupir.analytics.PurchaseType;
import co.za.tortania.supergroupir.analytics.TrackEventType;
import co.za.tortania.supergroupir.analytics.TrackerService;
import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AnalyticsApi extends JsApiService {
    /**
     * Set once by the injected constructor and read by call for every tracked event.
     */
    TrackerService _trackerService;

    @Inject
    AnalyticsApi(TrackerService trackerService) {
        _trackerService = trackerService;
    }

    @Override
    public String getName() {
        return "analyticsService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject analyticsJson = null;
        try {
            analyticsJson = new JSONObject();
            analyticsJson.put("path", getName());
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            analyticsJson = null;
        }
        // Returns {"path":"analyticsService"} on success, or null if put threw.
        return analyticsJson;
    }
    @Override
    protected void call(JsApiAction action) {
        try {
            // getString and getJSONObject throw JSONException when the key is absent or has the
            // wrong type. An action lacking "method", "event" or "event.variables" therefore goes
            // straight to the catch below and tracks nothing, whichever method it names.
            String method = action.data.getString("method");
            JSONObject event = action.data.getJSONObject("event");
            JSONObject eventVariables = event.getJSONObject("variables");
            if(method.equals("trackPurchaseStart")){
                // Each optString call yields "" when the variable is absent, so a page may send
                // any subset of these fields. The arguments are positional, so their order from
                // productId through customVariable10 must follow trackFolioPurchaseExtra's
                // parameter list.
                _trackerService.trackFolioPurchaseExtra(
                        TrackEventType.FOLIO_PURCHASE_START,
                        PurchaseType.fromString(eventVariables.optString("entitlementCategory")),
                        eventVariables.optString("productId"),
                        "",
                        eventVariables.optString("folioManifestId"),
                        "",
                        null,
                        null,
                        eventVariables.optString("screenId"),
                        eventVariables.optString("stackId"),
                        eventVariables.optString("stackTitle"),
                        eventVariables.optString("customVariable1"),
                        eventVariables.optString("customVariable2"),
                        eventVariables.optString("customVariable3"),
                        eventVariables.optString("customVariable4"),
                        eventVariables.optString("customVariable5"),
                        eventVariables.optString("customVariable6"),
                        eventVariables.optString("customVariable7"),
                        eventVariables.optString("customVariable8"),
                        eventVariables.optString("customVariable9"),
                        eventVariables.optString("customVariable10")
                );
            } else if(method.equals("trackPurchaseComplete")){
                // Same call as for trackPurchaseStart except for the event type and the sixth
                // argument, which here takes purchasePrice from the variables instead of an empty
                // string.
                _trackerService.trackFolioPurchaseExtra(
                        TrackEventType.FOLIO_PURCHASE_COMPLETE,
                        PurchaseType.fromString(eventVariables.optString("entitlementCategory")),
                        eventVariables.optString("productId"),
                        "",
                        eventVariables.optString("folioManifestId"),
                        eventVariables.optString("purchasePrice"),
                        null,
                        null,
                        eventVariables.optString("screenId"),
                        eventVariables.optString("stackId"),
                        eventVariables.optString("stackTitle"),
                        eventVariables.optString("customVariable1"),
                        eventVariables.optString("customVariable2"),
                        eventVariables.optString("customVariable3"),
                        eventVariables.optString("customVariable4"),
                        eventVariables.optString("customVariable5"),
                        eventVariables.optString("customVariable6"),
                        eventVariables.optString("customVariable7"),
                        eventVariables.optString("customVariable8"),
                        eventVariables.optString("customVariable9"),
                        eventVariables.optString("customVariable10")
                );
            } else if (method.equals("trackCustomEvent")){
                // The event name sits on the event object itself, not inside variables. A missing
                // name reads as "", which getCustomEventType maps to null.
                String analyticsEvent = event.optString("analyticsEvent");
                TrackEventType trackEventType = getCustomEventType(analyticsEvent);

                // An unrecognised event name is dropped without tracking or logging, whereas an
                // unknown method logs a warning below.
                if (trackEventType != null){
                    // trackCustom takes no purchase type, only the event type followed by the same
                    // string fields read from variables.
                    _trackerService.trackCustom(
                        trackEventType,
                        eventVariables.optString("productId"),
                        eventVariables.optString("folioManifestId"),
                        eventVariables.optString("purchasePrice"),
                        eventVariables.optString("screenId"),
                        eventVariables.optString("stackId"),
                        eventVariables.optString("stackTitle"),
                        eventVariables.optString("customVariable1"),
                        eventVariables.optString("customVariable2"),
                        eventVariables.optString("customVariable3"),
                        eventVariables.optString("customVariable4"),
                        eventVariables.optString("customVariable5"),
                        eventVariables.optString("customVariable6"),
                        eventVariables.optString("customVariable7"),
                        eventVariables.optString("customVariable8"),
                        eventVariables.optString("customVariable9"),
                        eventVariables.optString("customVariable10")
                    );
                }
            } else {
                // Reached for any method other than the three above; apart from this warning the
                // action is ignored.
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        }
        catch (JSONException e) {
            // The failure is only logged as a warning; nothing is sent back to the page.
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    /**
     * Maps the exact, case-sensitive names "customEvent1" to "customEvent10" onto CUSTOM_EVENT1 to
     * CUSTOM_EVENT10 and returns null for anything else. For example, "customEvent3" gives
     * CUSTOM_EVENT3, while "CustomEvent3", "customEvent11" and "" all give null.
     */
    private TrackEventType getCustomEventType(String analyticsEvent){
        TrackEventType trackEventType = null;

        // A null name skips every comparison and also yields null.
        if (analyticsEvent != null){
            if (analyticsEvent.equals("customEvent1")) {
                trackEventType = TrackEventType.CUSTOM_EVENT1;
            } else if (analyticsEvent.equals("customEvent2")){
                trackEventType = TrackEventType.CUSTOM_EVENT2;
            } else if (analyticsEvent.equals("customEvent3")){
                trackEventType = TrackEventType.CUSTOM_EVENT3;
            } else if (analyticsEvent.equals("customEvent4")){
                trackEventType = TrackEventType.CUSTOM_EVENT4;
            } else if (analyticsEvent.equals("customEvent5")){
                trackEventType = TrackEventType.CUSTOM_EVENT5;
            } else if (analyticsEvent.equals("customEvent6")){
                trackEventType = TrackEventType.CUSTOM_EVENT6;
            } else if (analyticsEvent.equals("customEvent7")){
                trackEventType = TrackEventType.CUSTOM_EVENT7;
            } else if (analyticsEvent.equals("customEvent8")){
                trackEventType = TrackEventType.CUSTOM_EVENT8;
            } else if (analyticsEvent.equals("customEvent9")){
                trackEventType = TrackEventType.CUSTOM_EVENT9;
            } else if (analyticsEvent.equals("customEvent10")){
                trackEventType = TrackEventType.CUSTOM_EVENT10;
            }
        }

        return trackEventType;
    }
}
