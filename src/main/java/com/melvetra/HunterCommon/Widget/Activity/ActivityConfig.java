package com.melvetra.HunterCommon.Widget.Activity;

/**
 * Settings shared by the app's screens.
 */
public class ActivityConfig {

	/**
	 * The server URL chosen last.
	 */
	public static String currentUrl;
}
