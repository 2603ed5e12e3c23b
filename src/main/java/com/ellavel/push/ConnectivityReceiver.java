/*
 * Follows network changes for MPushService. A connected network makes the service reconnect. A
 * lost network tears down any live MQTT connection, cancels pending reconnect attempts and clears
 * the service's connection field.
 */
package com.ellavel.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Listens for connectivity changes (i.e. network drops)
 */
class ConnectivityReceiver extends BroadcastReceiver {

	final MPushService service;

    ConnectivityReceiver(MPushService service) {
        this.service = service;
    }

    /**
     * Called when we receive a connectivity state changed message
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo networkInfo = intent
                .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

        // A missing EXTRA_NETWORK_INFO counts as no connectivity.
        boolean hasConnectivity =
            (networkInfo != null && networkInfo.isConnected()) ? true : false;

        MPushService.log(service, "Connectivity changed: connected=" + hasConnectivity);

        if (hasConnectivity) {
            service.reconnect();
        } else if (service.connection != null) {
            // network lost: drop the current connection
        	service.connection.disconnect();
            service.cancelReconnect();
            // Nulling the field after disconnecting lets later null checks, like the one above,
            // treat the service as unconnected.
            service.connection = null;
        }
    }
}
