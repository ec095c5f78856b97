/*
 * Button listener for the vote-success dialog that cancels the dialog and leaves the vote screen
 * open.
 */
package com.quadevia.vote;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class DismissDialogListener implements OnClickListener {

	final VoteActivity activity;

	DismissDialogListener(VoteActivity owner) {
		this.activity = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
