/*
 * Wraps one private preferences file; reads return def when the key is absent.
 */
package General.pref;

import android.content.Context;
import android.content.SharedPreferences;

/** A named SharedPreferences file. */
public class PrefStore {
	private final SharedPreferences prefs;

	public PrefStore(Context ctx, String fileName) {
		prefs = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	public String getString(String key, String def) {
		return prefs.getString(key, def);
	}

	public void putString(String key, String value) {
		// commit writes synchronously before returning, so each put blocks the calling thread
		// until the file is written.
		prefs.edit().putString(key, value).commit();
	}

	public int getInt(String key, int def) {
		return prefs.getInt(key, def);
	}

	public void putInt(String key, int value) {
		prefs.edit().putInt(key, value).commit();
	}
}
