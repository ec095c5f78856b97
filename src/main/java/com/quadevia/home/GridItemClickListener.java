/*
 * Item-click handler that looks up the clicked position in the activity's links list and routes
 * that URL. links must hold one entry per position, in the same order as the clicked items.
 */
package com.quadevia.home;

import android.view.View;
import android.widget.AdapterView;

import com.melvetra.HunterCommon.Util.CommonUtils;

class GridItemClickListener implements android.widget.AdapterView.OnItemClickListener 
{
	final MainActivity activity;
	
	GridItemClickListener(MainActivity mainactivity) 
	{
		super();		
		activity = mainactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) 
	{
		CommonUtils.routeUrl(activity, activity.links.get(i));
    }
}
