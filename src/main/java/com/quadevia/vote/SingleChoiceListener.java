/*
 * Makes the vote options behave like radio buttons for a single-choice vote. Tapping an unselected
 * option shows its overlay, hides every other one, records its index and enables confirm. Tapping
 * the selected option clears it and disables confirm, but selectedIndex keeps its last value.
 */
package com.quadevia.vote;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

class SingleChoiceListener implements OnClickListener {

	final VoteActivity activity;

	SingleChoiceListener(VoteActivity owner) {
		this.activity = owner;
	}

	@Override
	public void onClick(View clickView) {
		// The row's tag holds its position, as set by renderVote.
		final int index = Integer.parseInt(clickView.getTag().toString());
		RelativeLayout rl;
		//若未被选中，则只选中该项
		if (this.activity.itemSelectLayouts.get(index).getVisibility() == View.GONE) {
			for (int i = 0; i < this.activity.itemSelectLayouts.size(); i++) {
				rl = this.activity.itemSelectLayouts.get(i);
				if (i == index) {
					rl.setVisibility(View.VISIBLE);
					this.activity.confirmButton.setEnabled(true);
					// 记录当前选中的index
					this.activity.selectedIndex = i;
				} else {
					rl.setVisibility(View.GONE);
				}
			}
		} else {
			this.activity.itemSelectLayouts.get(index).setVisibility(View.GONE);
			this.activity.confirmButton.setEnabled(false);
		}
	}
}
