/*
 * Lazily created singleton that reads and writes the application's default shared preferences,
 * always reached through AppBasic's instance, so callers pass no context.
 */
package com.melvetra.HunterCommon.Util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.melvetra.HunterCommon.AppBasic;

/**
 * The app's one preference store: the default shared preferences of the application.
 */
public class PrefsHelper {

	private static PrefsHelper instance;

	public static synchronized PrefsHelper getInstance() {
		if (instance == null) {
			instance = new PrefsHelper();
		}
		return instance;
	}

	private SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(AppBasic.getInstance());
	}

	public String getString(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public int getInt(String key, int defValue) {
		// getInt throws ClassCastException if the key holds a value that isn't an int.
		return prefs().getInt(key, defValue);
	}

	public void putString(String key, String value) {
		// commit blocks the calling thread until the write finishes; both put methods do this.
		prefs().edit().putString(key, value).commit();
	}

	public void putInt(String key, int value) {
		prefs().edit().putInt(key, value).commit();
	}
}
