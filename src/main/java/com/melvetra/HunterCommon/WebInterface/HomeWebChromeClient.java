/*
 * Forwards page load progress, from 0 to 100, to the owning WebHomeActivity's onWebViewProgress.
 */
package com.melvetra.HunterCommon.WebInterface;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HomeWebChromeClient extends WebChromeClient {

	final WebHomeActivity activity;

	HomeWebChromeClient(WebHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.onWebViewProgress(view, newProgress);
	}
}
