/*
 * Every lifecycle callback has an empty default, so an implementation overrides only the events it
 * needs, and getName is the one method it must provide.
 */
package com.melvetra.HunterCommon.WebInterface.bridge;

import android.content.Intent;

/**
 * An object WebHomeActivity exposes to its page; it follows the activity's lifecycle.
 */
public interface JsInterface {

	/** Logical name, e.g. "Server.CodeWs". */
	String getName();

	default void onResume() {
	}

	default void onPause() {
	}

	default void onDestroy() {
	}

	default void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	default void onNewIntent(Intent intent) {
	}
}
