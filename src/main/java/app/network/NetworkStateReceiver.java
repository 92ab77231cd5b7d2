/*
 * Tracks whether the device has a connected active network and tells listeners only when that
 * changes. The constructor seeds the state without notifying. Each broadcast that carries extras
 * rechecks it through updateConnected, and on a change each listener gets onConnected or
 * onDisconnected via notifyListener.
 */
package app.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

public class NetworkStateReceiver extends BroadcastReceiver {

    public ConnectivityManager connectivityManager;
    /**
     * Callers fill this list directly. A callback must not add or remove listeners, or onReceive's
     * for-each loop may throw ConcurrentModificationException.
     */
    public ArrayList<NetworkStateListener> listeners = new ArrayList<>();
    public boolean connected;

    public NetworkStateReceiver(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        updateConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getExtras() == null)
            return;

        if (updateConnected()) {
            for (NetworkStateListener listener : listeners) {
                notifyListener(listener);
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    public final void notifyListener(NetworkStateListener listener) {
        if (listener == null)
            return;

        if (connected) {
            listener.onConnected();
        } else {
            listener.onDisconnected();
        }
    }

    public final boolean updateConnected() {
        boolean previousState = connected;
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        connected = (activeNetwork != null && activeNetwork.isConnected());

        // Reports a change, not the state: for example, if connected was true and there is now no
        // active network, it becomes false and the method returns true.
        return previousState != connected;
    }

    public interface NetworkStateListener {
        void onConnected();

        void onDisconnected();
    }
}
