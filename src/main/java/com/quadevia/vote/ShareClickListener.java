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
		this.activity.shareHelper.shareUrl = "http://m.app.example";
		this.activity.shareHelper.shareTitle = this.activity.voteSpec.title;
		this.activity.shareHelper.shareIcon = R.drawable.icon;
		this.activity.shareResultHandler.share(this.activity.shareHelper, R.id.root);
		dialog.cancel();
	}
}
