/*
 * Passes JSON both ways between a WebView page and a set of named JsApiService objects. The page
 * calls out() with events, and processJson first records the bridge location. On the ready event
 * it stores the version and id and sends every service's initial state. On the actions event it
 * routes each action to the service named by its destination. Services push changes back through
 * sendJsonUpdate, and sendToBridge loads each outgoing array as a javascript: URL on the UI
 * thread. A BridgeInitialized event must arrive before anything is sent, because that URL is built
 * from the location it records.
 */
package co.za.tortania.supergroupir.jsapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.utils.Version;
import co.za.tortania.supergroupir.utils.concurrent.ThreadUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsApiMediator {

    @Inject ThreadUtils _threadUtils;

    @JavascriptInterface
    public void out(String data) {
        try {
            Object obj = new JSONTokener(data).nextValue();
            if (obj instanceof JSONArray) {
                JSONArray array = (JSONArray) obj;
                int length = array.length();
                for (int i = 0; i < length; ++i) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    processJson(jsonObject);
                }
            } else if (obj instanceof JSONObject) {
                JSONObject jsonObject = (JSONObject) obj;
                processJson(jsonObject);
            }
        } catch (JSONException jsonException) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, "Can't parse JSON data from bridge: %s", data);
        }
    }

    public void sendJsonUpdate(JSONObject update, String path) {
        try {
            // Adds "path" to the caller's own object. When a service passes one object to several
            // mediators, each one rewrites the key with the same path.
            update.put("path", path);
            JSONArray updates = new JSONArray();
            updates.put(update);

            sendToBridge(updates, "_update");
        } catch (JSONException jsonException) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, jsonException);
        }
    }

    public JsApiMediator(WebView webView) {
        _webView = webView;
        // Graph injection here fills _threadUtils, and in LibraryApiMediator its service fields
        // too, before any subclass constructor body runs.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    protected String getJsApiReadyEventType() {
        return "";
    }
    protected String getJsApiActionsEventType() {
        return "";
    }

    private void initializeServices() {
        JSONArray updates = new JSONArray();

        // Services are walked in registration order. activate also registers this mediator with
        // the service, so that service's later updates reach this page. A null init result is left
        // out of the _initialize message.
        for (JsApiService jsApiService : _services.values()) {
            JSONObject service = jsApiService.activate(this);

            if (service != null) {
                updates.put(service);
            }
        }

        sendToBridge(updates, "_initialize");
    }

    private void processJson(JSONObject json) throws JSONException {
        JSONObject event = json.getJSONObject("event");
        String eventType = event.getString("type");

        if (eventType.equals("BridgeInitialized")) {
            _bridgeLocation = event.getString("bridgeLocation");
        } else if (eventType.equals(getJsApiReadyEventType())) {
            _apiVersion = Version.fromString(event.getString("version"));
            _apiId = event.getString("id");
            DpsLog.v(DpsLogCategory.JS_BRIDGE, "%s: version: %s id: %s", getJsApiReadyEventType(), _apiVersion, _apiId);
            initializeServices();
        } else if (eventType.equals(getJsApiActionsEventType())) {
            JSONArray actions = event.getJSONArray("actions");
            int actionCount = actions.length();

            for (int i = 0; i < actionCount; ++i) {
                JsApiAction action = new JsApiAction(actions.getJSONObject(i));

                // An action whose destination has no registered service is dropped without a log.
                if (_services.containsKey(action.getDestination())) {
                    JsApiService targetService = _services.get(action.getDestination());
                    targetService.processAction(action);
                }
            }
        }
    }

    private boolean canSendPartialInput() {
        if (_canSendPartialInput == null) {
            // Computed once and cached: true only when the stored API version compares greater
            // than Version(1, 0).
            _canSendPartialInput = (_apiVersion.compareTo(new Version(1, 0)) > 0);
        }

        return _canSendPartialInput;
    }

    private void sendToBridge(JSONArray jsonArray, final String inputMethod) {
        final String messageString = jsonArray.toString();

        if (canSendPartialInput() && messageString.length() > MESSAGE_CHUNK_SIZE) {
            // Chunked input is not sent; the whole message goes in one call.
        }

        // out() runs on the bridge thread and the WebView is driven from the UI thread, so loading
        // is posted there. With bridge location B and method _update, the URL becomes
        // javascript:B.input([...],'_update'), with the array embedded as a literal.
        _threadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _webView.loadUrl(String.format(Locale.US, "javascript:%s.input(%s,'%s')", _bridgeLocation, messageString, inputMethod));
            }
        });
    }

    public String getId() {
        return _apiId;
    }

    protected Map<String, JsApiService> _services = new LinkedHashMap<>();

    public static int MESSAGE_CHUNK_SIZE = 1024 * 1024;

    private WebView _webView = null;
    private String _bridgeLocation = null;
    private Version _apiVersion = null;
    private String _apiId = null;
    private Boolean _canSendPartialInput = null;
}
