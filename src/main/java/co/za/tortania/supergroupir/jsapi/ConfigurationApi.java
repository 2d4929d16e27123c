/*
 * Serves the "configurationService" path of the JavaScript bridge. getInitJson reports the
 * application id, marketing version and viewer version. call answers canOpenURL by asking
 * ExternalIntentHandler whether the device can handle the URL, then sends the answer back tagged
 * with the caller's callbackId.
 */
package co.za.tortania.supergroupir.jsapi;

import android.net.Uri;

import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.utils.DeviceUtils;
import co.za.tortania.supergroupir.utils.ExternalIntentHandler;

import com.google.common.base.Strings;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationApi extends JsApiService {
    private ExternalIntentHandler _externalIntentHandler;
    private DeviceUtils _deviceUtils;

    @Inject
    public ConfigurationApi(DeviceUtils deviceUtils, ExternalIntentHandler externalIntentHandler){
        _deviceUtils = deviceUtils;
        _externalIntentHandler = externalIntentHandler;
    }

    @Override
    public String getName() {
        return "configurationService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject configurationJson = null;
        JSONObject configurationUpdateJson;
        try {
            configurationJson = new JSONObject();
            configurationUpdateJson  = new JSONObject();

            configurationJson.put("path", getName());

            // Values come from DeviceUtils at the moment the init JSON is built. Any JSONException
            // discards the whole object and returns null.
            configurationUpdateJson.put("applicationID", _deviceUtils.getApplicationId());
            configurationUpdateJson.put("applicationVersion", _deviceUtils.getMarketingVersion());
            configurationUpdateJson.put("adobeApplicationVersion", MainApplication.VIEWER_VERSION.toString());

            configurationJson.put("update", configurationUpdateJson);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            configurationJson = null;
        }
        return configurationJson;
    }

    @Override
    protected void call(JsApiAction action) {
        try {
            String method = action.data.getString("method");

            if(method.equals("canOpenURL")){
                // Both "url" and "callbackId" are required. getString throws when either is
                // missing, which ends at the catch with no reply to the page.
                String url = action.data.getString("url");
                String callbackId = action.data.getString("callbackId");
                // An empty url or callbackId also sends nothing, so the page gets no answer in
                // that case either.
                if(!Strings.isNullOrEmpty(url) && !Strings.isNullOrEmpty(callbackId)) {
                    JSONObject urlUpdateResultJson = new JSONObject();
                    JSONObject updateJson = new JSONObject();
                    updateJson.put("callbackId", callbackId);
                    // The reply pairs the page's callbackId with the boolean answer and carries no
                    // path, for example {"update":{"callbackId":"7","urlCanBeOpened":false}}.
                    updateJson.put("urlCanBeOpened", canUrlBeOpened(url));
                    urlUpdateResultJson.put("update", updateJson);

                    sendUpdate(urlUpdateResultJson);
                }
            }else {
                // Only canOpenURL is supported; any other method just logs this warning.
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        }
        catch (JSONException e) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    /**
     * Returns true only when canHandleUri does. Any exception during parsing or the check is
     * swallowed and reported as false.
     */
    private boolean canUrlBeOpened(String urlString){
        boolean canBeOpened = false;
        try {
            // Parse the url string to a URI; any failure leaves the result false
            Uri uri = Uri.parse(urlString);

            // Check to see if the URI can be opened by the device
            canBeOpened = _externalIntentHandler.canHandleUri(uri);
        }catch (Exception e){

        }

        return canBeOpened;
    }
}
