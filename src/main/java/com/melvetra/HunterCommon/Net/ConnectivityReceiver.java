/*
 * Receiver that NetworkManager registers for connectivity broadcasts; on each one it rechecks the
 * network and, only when the result differs from the stored state, stores it, wakes waiting
 * threads and then calls every listener with the new value.
 */
package com.melvetra.HunterCommon.Net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Iterator;

class ConnectivityReceiver extends BroadcastReceiver {
    final NetworkManager manager;

    ConnectivityReceiver(NetworkManager networkManager) {
        this.manager = networkManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e("NetworkManager", "BR:" + intent.getAction());
        // Recomputed from the system rather than taken from the intent, so every broadcast
        // triggers the same check.
        boolean flag = manager.isNetworkAvailable();
        Log.e("NetworkManager", "network connect is :" + flag);
        if (manager.connected != flag) {
            manager.connected = flag;
            // Wakes the threads in waitForConnection, which look at the new state.
            synchronized (manager.lock) {
                manager.lock.notifyAll();
            }
            // Listeners are called in list order, after the waiting threads have been woken.
            if (manager.listeners.size() > 0) {
                Iterator iterator = manager.listeners.iterator();
                while (iterator.hasNext()) {
                    NetworkManager.StateListener statelistener = (NetworkManager.StateListener) iterator.next();
                    statelistener.OnStateChanged(flag);
                }

            }
        }
    }
}
