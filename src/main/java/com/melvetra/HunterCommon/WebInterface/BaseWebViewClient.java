/*
 * WebViewClient that lets the WebView load web-like schemes itself and sends every other scheme to
 * the system as an ACTION_VIEW intent.
 */
package com.melvetra.HunterCommon.WebInterface;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hands links with non-web schemes (tel:, mailto:, sms:, market:...) to the system; web links are left to the caller.
 */
public class BaseWebViewClient extends WebViewClient {

	protected final Context context;

	public BaseWebViewClient(Context context) {
		this.context = context;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		String scheme = url == null ? null : Uri.parse(url).getScheme();
		// Returning false lets the WebView load the URL. The match ignores case and must cover the
		// whole scheme, so "HTTPS" passes but "httpx" does not.
		if (scheme == null || scheme.matches("(?i)https?|file|about|data|javascript"))
			return false;
		try {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
		// True even when no app handled the link, so the WebView never tries to load it.
		return true;
	}
}
