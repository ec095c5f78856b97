/*
 * Handles link taps inside the vote description WebView. The base client gets the first chance at
 * each URL, and anything it does not take is routed by CommonUtils through the activity.
 */
package com.quadevia.vote;

import android.content.Context;
import android.webkit.WebView;

import com.melvetra.HunterCommon.Util.CommonUtils;
import com.melvetra.HunterCommon.WebInterface.BaseWebViewClient;

class DescriptionWebViewClient extends BaseWebViewClient {

	final VoteActivity activity;

	DescriptionWebViewClient(VoteActivity owner, Context context) {
		super(context);
		this.activity = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!super.shouldOverrideUrlLoading(view, url)) {
			CommonUtils.routeUrl(this.activity, url);
		}

		// Returning true in every case means the WebView itself never navigates away from the
		// rendered description.
		return true;
	}
}
