/*
 * Click handler that starts VoteActivity from the MainActivity, passing the vote id given at
 * construction as the "_id" extra.
 */
package com.quadevia.home;

import android.content.Intent;
import android.view.View;

import com.quadevia.vote.VoteActivity;

class VoteClickListener implements android.view.View.OnClickListener 
{
	final MainActivity activity;	
	private final String sourceId;

	VoteClickListener(MainActivity mainactivity, String voteId) 
	{
		super();
		activity = mainactivity;
		sourceId = voteId;
	}

	@Override
	public void onClick(View view) 
	{
		Intent intent = new Intent(activity, VoteActivity.class);
		intent.putExtra("_id", sourceId);
		activity.startActivity(intent);
	}
}
