/*
 * Click handler that passes the link given at construction to CommonUtils.routeUrl, using the
 * FindActivity as context.
 */
package com.quadevia.find;

import android.view.View;

import com.melvetra.HunterCommon.Util.CommonUtils;

class FindLinkClickListener implements android.view.View.OnClickListener 
{
	final FindActivity activity;
	private final String link;

	FindLinkClickListener(FindActivity activity, String s) 
	{
		this.activity = activity;
		link = s;
	}

	@Override
	public void onClick(View view) 
	{
		CommonUtils.routeUrl(activity, link);
	}
}
