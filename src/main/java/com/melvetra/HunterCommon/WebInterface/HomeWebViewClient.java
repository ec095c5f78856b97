/*
 * Ties page load start and finish events to the owning WebHomeActivity's waiting dialog.
 */
package com.melvetra.HunterCommon.WebInterface;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Web links load in place; the waiting dialog covers page loads when the activity asked for it.
 */
class HomeWebViewClient extends BaseWebViewClient {

	final WebHomeActivity owner;

	HomeWebViewClient(WebHomeActivity owner, Context context) {
		super(context);
		this.owner = owner;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// The destroyed check keeps a dialog from being shown for a finished activity.
		if (owner.showWaiting && !owner.isDestroyed())
			owner.showWaitingDialog();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// Hidden unconditionally, so a dialog opened for any reason also closes when a page
		// finishes.
		owner.hideWaitingDialog();
	}
}
