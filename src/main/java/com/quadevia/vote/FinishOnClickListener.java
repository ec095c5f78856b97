/*
 * Dialog button listener that closes the whole vote screen, used after the share result message is
 * shown.
 */
package com.quadevia.vote;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class FinishOnClickListener implements OnClickListener {

	final VoteActivity activity;

	FinishOnClickListener(VoteActivity owner) {
		this.activity = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.activity.finish();
	}

}
