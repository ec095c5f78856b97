package com.mobclick.android;

import android.content.Context;

/**
 * Stand-in for the legacy Umeng analytics SDK (com.mobclick.android.MobclickAgent), which can't be
 * had. It records and sends nothing: the app only reports page pauses/resumes and asks for the
 * online configuration.
 */
public class MobclickAgent {

	/**
	 * Empty, unlike Umeng's updateOnlineConfig, which fetches the app's online parameters from
	 * Umeng's server.
	 */
	public static void updateOnlineConfig(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
