/*
 * Counts a shared countdown down by one per run while the vote confirm button is locked. It reads
 * and writes the value on HunterApp, reposts itself on the activity's handler once a second, and
 * shows the remaining number. For example, starting from 3 it shows 2, 1 and 0, and the next run
 * re-enables the button with its normal text.
 */
package com.quadevia.vote;

import com.quadevia.HunterApp;

import quadevia.com.R;

class CountdownRunnable implements Runnable {

	final VoteActivity activity;

	CountdownRunnable(VoteActivity owner) {
		this.activity = owner;
	}

	@Override
	public void run() {
		int time = HunterApp.getInstance().getCountdown() - 1;
		// A result of -1 is never stored, so the shared value stays at 0 and any later run goes
		// straight to the else branch.
		if (time >= 0) {

			HunterApp.getInstance().setCountdown(time);
			this.activity.handler.postDelayed(this, 1000);
			this.activity.confirmButton.setText(time + "");
			activity.confirmButton.setEnabled(false);
		} else {
			activity.confirmButton.setEnabled(true);
			activity.confirmButton.setText(R.string.vote_confirm);
		}
	}

}
