/*
 * Static string reads and writes on the default shared preferences of the given context.
 */
package com.melvetra.HunterCommon.Util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Static access to the same default preferences as PrefsHelper.
 */
public class PreferenceUtil {

	private static final String KEY_URL = "_key_url";

	/**
	 * Null when the key was never stored.
	 */
	public static String getString(Context context, String key) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
	}

	public static void putString(Context context, String key, String value) {
		// commit writes synchronously and blocks until the value is stored.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static void saveUrl(Context context, String url) {
		// Stored under the fixed key "_key_url", so getString with that key reads it back.
		putString(context, KEY_URL, url);
	}
}
