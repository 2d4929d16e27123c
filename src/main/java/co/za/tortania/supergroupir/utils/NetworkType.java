/*
 * Sorts a NetworkInfo's connection type into WIFI, MOBILE, ETHERNET or UNKNOWN.
 */
package co.za.tortania.supergroupir.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network a connection goes through.
 */
public enum NetworkType {
    WIFI,
    MOBILE,
    ETHERNET,
    UNKNOWN;

    /**
     * A null NetworkInfo or another kind of network gives UNKNOWN.
     */
    public static NetworkType getNetworkType(NetworkInfo networkInfo) {
        if (networkInfo == null) {
            return UNKNOWN;
        }

        // Reads only the type, not the connection state, so a disconnected Wi-Fi info still gives
        // WIFI. Types such as Bluetooth or VPN fall to UNKNOWN.
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return MOBILE;
            case ConnectivityManager.TYPE_ETHERNET:
                return ETHERNET;
            default:
                return UNKNOWN;
        }
    }
}
