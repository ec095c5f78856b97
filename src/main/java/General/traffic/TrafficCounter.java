/*
 * The total is a long stored in a preferences file named after the package with a _traffic suffix.
 */
package General.traffic;

import android.content.Context;
import android.content.SharedPreferences;

/** Adds downloaded bytes to a persisted total. */
public class TrafficCounter {
	private static final String KEY = "traffic_bytes";
	private final SharedPreferences prefs;

	public TrafficCounter(Context ctx) {
		prefs = ctx.getSharedPreferences(ctx.getPackageName() + "_traffic", Context.MODE_PRIVATE);
	}

	/**
	 * synchronized keeps read, add and write together within one instance; the lock is the
	 * instance itself.
	 */
	public synchronized void addTraffic(long bytes) {
		prefs.edit().putLong(KEY, prefs.getLong(KEY, 0) + bytes).commit();
	}
}
