/*
 * Dialog button listener that sends the user to the main screen's "my" tab and then closes the
 * vote screen.
 */
package com.quadevia.vote;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.quadevia.HunterApp;

import quadevia.com.R;

class GoToMyTabListener implements OnClickListener {

	final VoteActivity activity;

	GoToMyTabListener(VoteActivity owner) {
		this.activity = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		HunterApp.getInstance().getMainTabActivity().getTabHost().setCurrentTabByTag("my");
		// The tab group is checked as well so the tab bar's selected entry matches the tab just
		// switched to.
		HunterApp.getInstance().getMainTabActivity().getTabGroup().check(R.id.my);
		this.activity.finish();
	}

}
