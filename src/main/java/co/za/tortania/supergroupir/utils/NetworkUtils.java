/*
 * On construction, registers a ConnectivityBroadcastReceiver for connectivity broadcasts. Each
 * broadcast reaches onNetworkChanged, which reads the active network from ConnectivityManager and
 * dispatches it on the changed signal. isOnline answers from the same active network info at the
 * time of the call.
 */
package co.za.tortania.supergroupir.utils;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import co.za.tortania.supergroupir.debug.log.DpsLog;
import co.za.tortania.supergroupir.debug.log.DpsLogCategory;
import co.za.tortania.supergroupir.signal.Signal;
import co.za.tortania.supergroupir.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Tells whether the device is online and signals each connectivity change with the active
 * network's info (null when there is none). It registers its ConnectivityBroadcastReceiver itself.
 */
@Singleton
public class NetworkUtils {

    @Inject
    public NetworkUtils(Context context, ConnectivityManager connectivityManager, SignalFactory signalFactory) {
        _connectivityManager = connectivityManager;
        _networkChangedSignal = signalFactory.createSignal();

        // The receiver is not kept in a field, so it stays registered for as long as the given
        // context lives.
        context.registerReceiver(new ConnectivityBroadcastReceiver(this), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public NetworkInfo getNetworkInfo() {
        return _connectivityManager.getActiveNetworkInfo();
    }

    public boolean isOnline() {
        NetworkInfo networkInfo = getNetworkInfo();
        // Needs both an active network and a connected state, so a network that is still
        // connecting reads as offline.
        return networkInfo != null && networkInfo.isConnected();
    }

    public Signal<NetworkInfo> getNetworkChangedSignal() {
        return _networkChangedSignal;
    }

    /**
     * Package-private, so it can be called only from this package, where the receiver calls it.
     */
    void onNetworkChanged() {
        NetworkInfo networkInfo = getNetworkInfo();
        DpsLog.d(DpsLogCategory.NETWORK, "Network changed: %s", networkInfo);
        // Handlers run synchronously inside the receiver's onReceive, on the thread that delivers
        // the broadcast.
        _networkChangedSignal.dispatch(networkInfo);
    }

    private final ConnectivityManager _connectivityManager;
    private final SignalFactory.SignalImpl<NetworkInfo> _networkChangedSignal;
}
