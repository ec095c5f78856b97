/*
 * Singleton per application context that registers one LocationListener with both the network and
 * the GPS provider, delivering on the main looper. Setting a listener first unregisters the old
 * one, so only the latest listener gets updates. start must follow setLocationListener.
 */
package com.melvetra.HunterCommon.Util.Location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * One location source for the app: network and GPS updates, passed to the listener set last.
 */
public class MyLocation {

	/**
	 * Updates come at most every 5 seconds, with no minimum distance.
	 */
	private static final long MIN_TIME_MS = 5000;

	private static MyLocation instance;

	private final Context context;
	private final LocationManager manager;
	private LocationListener listener;

	private MyLocation(Context context) {
		this.context = context.getApplicationContext();
		manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
	}

	public static synchronized MyLocation getInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new MyLocation(context);
		}
		return instance;
	}

	public void setLocationListener(LocationListener listener) {
		// Stops the previous listener before replacing it; once the field is overwritten, it could
		// no longer be removed.
		stop();
		this.listener = listener;
	}

	/**
	 * Without the location permission, or for a provider the device lacks, nothing is delivered.
	 */
	public void start() {
		if (listener == null)
			return;
		for (String provider : new String[] { LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER }) {
			try {
				// Calling start again with the same listener replaces its request rather than
				// adding a second one.
				manager.requestLocationUpdates(provider, MIN_TIME_MS, 0, listener, Looper.getMainLooper());
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				// A provider the device lacks throws IllegalArgumentException and is skipped, so
				// the other provider can still run.
				e.printStackTrace();
			}
		}
	}

	public void stop() {
		if (listener != null)
			manager.removeUpdates(listener);
	}
}
