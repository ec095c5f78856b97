/*
 * Runs a script in the activity's WebView by loading it as a URL with the activity's JavaScript
 * prefix, skipped once the activity is destroyed or its WebView is dropped.
 */
package com.melvetra.HunterCommon.WebInterface;

class ScriptEvaluator implements Runnable {

	final WebHomeActivity activity;
	private final String script;

	ScriptEvaluator(WebHomeActivity activity, String script) {
		this.activity = activity;
		this.script = script;
	}

	@Override
	public void run() {
		if (!activity.isDestroyed() && activity.webView != null)
			activity.webView.loadUrl(WebHomeActivity.JAVASCRIPT_PREFIX + script);
	}
}
