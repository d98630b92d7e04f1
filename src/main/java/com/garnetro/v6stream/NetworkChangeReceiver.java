/*
 * Tells the manager about connectivity changes, reacting only when some network is connected or
 * connecting.
 */
package com.garnetro.v6stream;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkChangeReceiver extends BroadcastReceiver {

     final NativeManager manager;

     NetworkChangeReceiver(NativeManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The sticky broadcast replayed at registration describes the old state, not a change, so
        // it is ignored.
        if (manager.connectivityReceiver.isInitialStickyBroadcast()) {
            return;
        }

        // The system service comes from the manager's context, not from the context passed in.
        ConnectivityManager connectivityManager = (ConnectivityManager) manager.context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo netinfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means there is no active network. Losing the network therefore never
        // notifies the manager.
        boolean isConnect = (netinfo != null && netinfo.isConnectedOrConnecting());
        if (isConnect) {
            manager.noticeNetworkStateChange();
        }
    }
}
