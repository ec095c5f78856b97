/*
 * Fills the activity's share config with a fixed link, the vote title and the app icon, then
 * starts the share through the result handler. The outcome comes back through the activity's
 * ShareCallback methods, and the dialog is cancelled once the share has been started.
 */
package com.quadevia.vote;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import quadevia.com.R;

class ShareClickListener implements OnClickListener {

	final VoteActivity activity;

	ShareClickListener(VoteActivity owner) {
		this.activity = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.shareHelper.url = "http://m.app.example";
		this.activity.shareHelper.title = this.activity.voteSpec.title;
		this.activity.shareHelper.iconResId = R.drawable.icon;
		this.activity.shareResultHandler.share(this.activity.shareHelper, R.id.root);
		dialog.cancel();
	}
}
