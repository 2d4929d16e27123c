/*
 * Serves the "deviceService" path of the JavaScript bridge. getInitJson reports the device id, OS
 * release, device name, whether a purchasing service exists, and the current network state.
 * onActivate registers a handler on the NetworkUtils change signal, which pushes the new online
 * flag and network type whenever the connection changes.
 */
package co.za.tortania.supergroupir.jsapi;

import android.net.NetworkInfo;
import android.os.Build;

import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.purchasing.PurchasingServiceFactory;
import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.utils.DeviceUtils;
import co.za.tortania.supergroupir.utils.NetworkType;
import co.za.tortania.supergroupir.utils.NetworkUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class DeviceApi extends JsApiService {
    DeviceUtils _deviceUtils;
    PurchasingServiceFactory _purchasingServiceFactory;
    NetworkUtils _networkUtils;
    /**
     * Set in onActivate; each activation registers a new handler on the network signal.
     */
    private Signal.Handler<NetworkInfo> _networkChangeHandler = null;

    @Inject
    DeviceApi(DeviceUtils deviceUtils,
              NetworkUtils networkUtils,
              PurchasingServiceFactory purchasingServiceFactory) {
        _deviceUtils = deviceUtils;
        _networkUtils = networkUtils;
        _purchasingServiceFactory = purchasingServiceFactory;
    }

    @Override
    public String getName() {
        return "deviceService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject resultJson = null;
        try {
            resultJson = new JSONObject();
            JSONObject updateJson = new JSONObject();

            resultJson.put("path", getName());
            updateJson.put("deviceId", _deviceUtils.getDeviceId());
            updateJson.put("os", "Android " + Build.VERSION.RELEASE);
            updateJson.put("deviceName", _deviceUtils.getDeviceName());
            // True only when the factory currently returns a purchasing service. The value is read
            // once, when the init JSON is built.
            updateJson.put("isPurchasingEnabled", (_purchasingServiceFactory.getPurchasingService() != null));
            updateJson.put("isOnline", _networkUtils.isOnline());
            // Here the network type comes straight from the current NetworkInfo, whereas the
            // change handler below reports UNKNOWN whenever the device is offline.
            updateJson.put("networkType", NetworkType.getNetworkType(_networkUtils.getNetworkInfo()).toString());
            // The device id doubles as the Omniture visitor id
            updateJson.put("omnitureVisitorId", _deviceUtils.getDeviceId());
            
            resultJson.put("update", updateJson);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            resultJson = null;
        }
        return resultJson;
    }

    @Override
    public JSONObject onActivate() {
        _networkChangeHandler = new Signal.Handler<NetworkInfo>() {
            @Override
            public void onDispatch(NetworkInfo networkInfo) {
                JSONObject jsonObject = new JSONObject();
                JSONObject updateJson = new JSONObject();

                // A null NetworkInfo counts as offline, as does one that is not connected.
                boolean isOnline = ((networkInfo != null) && (networkInfo.isConnected()));
                try {
                    // Offline states report UNKNOWN instead of asking NetworkType, so here
                    // getNetworkType only ever sees a non-null, connected NetworkInfo. For
                    // example, a null NetworkInfo gives isOnline false and networkType UNKNOWN.
                    updateJson.put("networkType", ((isOnline) ? NetworkType.getNetworkType(networkInfo).toString() : NetworkType.UNKNOWN.toString()));
                    updateJson.put("isOnline", isOnline);

                    jsonObject.put("update", updateJson);
                }
                catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }

                // The push carries only the update section, without a path.
                sendUpdate(jsonObject);
            }
        };

        _networkUtils.getNetworkChangedSignal().add(_networkChangeHandler);

        return super.onActivate();
    }
}
