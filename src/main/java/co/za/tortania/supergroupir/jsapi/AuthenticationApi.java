/*
 * Serves the "authenticationService" path of the JavaScript bridge. It reports whether the user is
 * signed in and, when the provider is also an EntitlementService, the user name and token. It
 * pushes a fresh update whenever these change. onActivate registers the change handlers, while
 * getInitJson and both handlers build their JSON through getUpdateJson. call handles only
 * displaySignIn, which opens the sign-in screen on LibraryActivity.
 */
package co.za.tortania.supergroupir.jsapi;

import android.app.Activity;

import co.za.tortania.supergroupir.LibraryActivity;
import co.za.tortania.supergroupir.MainApplication;
import co.za.tortania.supergroupir.auth.AuthenticationProvider;
import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.entitlement.EntitlementService;
import co.za.tortania.supergroupir.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AuthenticationApi extends JsApiService {
    private AuthenticationProvider _authenticationProvider;
    /**
     * Both handlers are created in onActivate. The token handler is set only when the provider is
     * an EntitlementService and otherwise stays null.
     */
    private Signal.Handler<Boolean> _authenticationChangedHandler = null;
    private Signal.Handler<String> _tokenChangedHandler = null;

    @Inject
    AuthenticationApi(AuthenticationProvider authenticationProvider) {
        _authenticationProvider = authenticationProvider;
    }

    @Override
    public String getName() {
        return "authenticationService";
    }

    @Override
    public JSONObject onActivate() {
        _authenticationChangedHandler = new Signal.Handler<Boolean> () {
            @Override
            public void onDispatch(Boolean isAuthenticated) {
                try {
                    // A null path leaves "path" out, because org.json's put removes the key for a
                    // null value, so change pushes carry only the update section.
                    sendUpdate(getUpdateJson(null, isAuthenticated));
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };

        _authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);

        // Add this handler if we are using an entitlement service (which also contains the token)
        if (_authenticationProvider instanceof EntitlementService){
            // The dispatched token is ignored. getTokenUpdateJson rereads it from the entitlement
            // service, so the pushed update holds only "token".
            _tokenChangedHandler = new Signal.Handler<String>() {
                @Override
                public void onDispatch(String token) {
                try {
                    sendUpdate(getTokenUpdateJson(null));
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
                }
            };

            ((EntitlementService)_authenticationProvider).getTokenChangedSignal().add(_tokenChangedHandler);
        }

        return super.onActivate();
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject authenticationJson = null;
        try {
            // Unlike the change pushes, the init JSON includes the path as well as the current
            // sign-in state.
            authenticationJson = getUpdateJson(getName(), _authenticationProvider.isAuthenticated());
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
        return authenticationJson;
    }

    @Override
    protected void call(JsApiAction action) {
        try {
            String method = action.data.getString("method");
            // Any other method is ignored without logging a warning.
            if (method.equals("displaySignIn")) {
                // When the user is already signed in, the request does nothing and no reply is
                // sent.
                if (!_authenticationProvider.isAuthenticated()) {
                    Activity currentActivity = MainApplication.getCurrentActivity();
                    // The sign-in screen is shown only when the current activity is a
                    // LibraryActivity. showAuthentication runs on that activity's UI thread, not
                    // on the calling thread.
                    if (currentActivity instanceof LibraryActivity) {
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ((LibraryActivity) currentActivity).showAuthentication();
                            }
                        });
                    }
                }
            }
        }
        catch (JSONException e) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    private JSONObject getTokenUpdateJson(String path) throws JSONException {
        // Using a null for isAuthenticated results in the returned JSON having no "isUserAuthenticated" or "userName"
        return getUpdateJson(path, null);
    }

    /**
     * Builds {"path": path, "update": {...}}. The update always has "token", and has
     * "isUserAuthenticated" and "userName" only when isAuthenticated is non-null. Missing values
     * become "", so with a non-entitlement provider the token is always "". For example, an
     * entitlement provider with token "t1" and no user name, called with a null path and true,
     * gives {"update":{"isUserAuthenticated":true,"userName":"","token":"t1"}}.
     */
    private JSONObject getUpdateJson(String path, Boolean isAuthenticated) throws JSONException {
        JSONObject authenticationInitJson = new JSONObject();
        JSONObject authenticationUpdateJson = new JSONObject();

        String userName = null;
        String token = null;

        // If using an entitlement service then also return a user name and token
        if (_authenticationProvider instanceof EntitlementService){
            EntitlementService entitlementService = (EntitlementService)_authenticationProvider;
            token = entitlementService.getToken();
            userName = entitlementService.getUserName();
        }

        authenticationInitJson.put("path", path);

        if (isAuthenticated != null) {
            authenticationUpdateJson.put("isUserAuthenticated", isAuthenticated);
            authenticationUpdateJson.put("userName", userName == null ? "" : userName);
        }

        authenticationUpdateJson.put("token", token == null ? "" : token);
        authenticationInitJson.put("update", authenticationUpdateJson);

        return authenticationInitJson;
    }
}
