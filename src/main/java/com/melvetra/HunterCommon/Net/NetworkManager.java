/*
 * Tracks whether a network is available and lets callers block until it is. register starts a
 * ConnectivityReceiver that updates connected and notifies lock and listeners; unregister stops it
 * and releases waiters. waitForConnection must follow register, since with started false it
 * returns at once.
 */
package com.melvetra.HunterCommon.Net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class NetworkManager {
	/**
	 * Ten minutes; after each timeout the wait loop checks the state again and keeps waiting.
	 */
	private static final int WAIT_TIMEOUT_MS = 600000;

	private static final String TAG = "NetworkManager";

	/**
	 * Set by register and by the receiver on each change, and returned by isConnected.
	 */
	boolean connected = false;
	private Context context = null;
	List<StateListener> listeners = new ArrayList<NetworkManager.StateListener>();
	private boolean started = false;
	final Object lock = new Object();
	/**
	 * Null until register runs, so isNetworkAvailable needs register first.
	 */
	ConnectivityManager connectivityManager = null;
	private BroadcastReceiver receiver = new ConnectivityReceiver(this);

	public NetworkManager(Context ctx) {
		context = ctx;
	}

	/**
	 * 开始监听系统网络变化.
	 */
	public void register() {
		// Repeated calls are ignored while started, so the receiver is registered only once.
		if (!started) {
			connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			context.registerReceiver(receiver, intentFilter);
			// Seeds the state, since no broadcast has arrived yet.
			connected = isNetworkAvailable();
			started = true;
		}
	}

	/**
	 * 停止监听系统网络变化.
	 */
	public void unregister() {
		if (started) {
			context.unregisterReceiver(receiver);
			started = false;
		}
		// Wakes every waiter; each sees started false and returns true.
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	final boolean isNetworkAvailable() {
		return connectivityManager.getActiveNetworkInfo() != null;
	}

	public void addListener(StateListener listener) {
		listeners.add(listener);
	}

	public void removeListener(StateListener listener) {
		listeners.remove(listener);
	}

	public boolean isConnected() {
		Log.i(TAG, "isNetworkConneted is :" + connected);
		return connected;
	}

	/**
	 * 等待联网, 当联网成功返回, 或停止监听网络后返回.
	 * 
	 * @return 联网成功或停止监听时为true, 等待被中断时为false
	 */
	public boolean waitForConnection() {
		synchronized (lock) {
			// Rechecks after every timeout or wake-up, leaving only when connected, stopped or
			// interrupted.
			while (!isConnected()) {
				if (!started) {
					return true;
				}

				try {
					lock.wait(WAIT_TIMEOUT_MS);
				} catch (InterruptedException e) {
					e.printStackTrace();
					return false;
				}
			}
		}
		return true;
	}

	public static interface StateListener {
		public abstract void OnStateChanged(boolean connected);
	}
}
