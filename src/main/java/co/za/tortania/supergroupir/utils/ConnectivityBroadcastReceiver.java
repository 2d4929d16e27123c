/*
 * BroadcastReceiver that ignores the intent's contents and calls NetworkUtils.onNetworkChanged on
 * every broadcast; that method reads the current network itself.
 */
package co.za.tortania.supergroupir.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes connectivity broadcasts on to NetworkUtils, which registers it at run time.
 */
public class ConnectivityBroadcastReceiver extends BroadcastReceiver {

    public ConnectivityBroadcastReceiver(NetworkUtils networkUtils) {
        _networkUtils = networkUtils;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        _networkUtils.onNetworkChanged();
    }

    private final NetworkUtils _networkUtils;
}
