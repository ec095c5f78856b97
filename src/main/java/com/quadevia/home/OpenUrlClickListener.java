/*
 * Click handler that passes the URL given at construction to CommonUtils.routeUrl, using the
 * MainActivity as context.
 */
package com.quadevia.home;

import android.view.View;

import com.melvetra.HunterCommon.Util.CommonUtils;

class OpenUrlClickListener implements android.view.View.OnClickListener 
{
	final MainActivity activity;
	private final String url;

	OpenUrlClickListener(MainActivity mainactivity, String s) 
	{
		activity = mainactivity;
		url = s;
	}

	@Override
	public void onClick(View view) 
	{
		CommonUtils.routeUrl(activity, url);
	}
}
