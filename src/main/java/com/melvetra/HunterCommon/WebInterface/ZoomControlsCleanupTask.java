/*
 * A timer task that clears the activity's WebView field by posting the change to the activity's
 * handler.
 */
package com.melvetra.HunterCommon.WebInterface;

import java.util.TimerTask;

/**
 * Runs once the zoom controls have timed out: drops the destroyed WebView (on the UI thread) so it can be collected.
 */
class ZoomControlsCleanupTask extends TimerTask {

	final WebHomeActivity activity;

	ZoomControlsCleanupTask(WebHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// A TimerTask runs on the Timer's own thread, so posting here moves the write of webView
		// onto the handler's thread.
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				activity.webView = null;
			}
		});
	}
}
