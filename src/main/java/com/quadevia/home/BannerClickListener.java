/*
 * Click handler that passes the link given at construction to CommonUtils.routeUrl, using the
 * MainActivity as context.
 */
package com.quadevia.home;

import android.view.View;

import com.melvetra.HunterCommon.Util.CommonUtils;

class BannerClickListener implements android.view.View.OnClickListener 
{
	final MainActivity activity;
	private final String link;

	BannerClickListener(MainActivity mainactivity, String s) 
	{
		activity = mainactivity;
		link = s;
	}

	@Override
	public void onClick(View view) 
	{
		CommonUtils.routeUrl(activity, link);
	}
}
