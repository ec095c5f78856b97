/*
 * Toggles one option in a multi-choice vote, using the visibility of the option's select overlay
 * as its selected state. It caps selections at the spec's requireSelectCount, shows a toast when
 * the cap is reached, and then lets the activity recount so the confirm button is enabled only at
 * the exact count.
 */
package com.quadevia.vote;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import quadevia.com.R;

class MultiChoiceListener implements OnClickListener {

	final VoteActivity activity;

	MultiChoiceListener(VoteActivity owner) {
		this.activity = owner;
	}

	@Override
	public void onClick(View clickView) {
		// The tag is the option's position, set in renderVote, so it also indexes
		// itemSelectLayouts.
		final int index = Integer.parseInt(clickView.getTag().toString());
		//若未被选中，且未达到要求个数则选中
		if (this.activity.itemSelectLayouts.get(index).getVisibility() == View.GONE) {
			// With requireSelectCount 2 and two options already shown, a third tap goes to the
			// toast and nothing new is selected.
			if (this.activity.updateSelectedCount() < this.activity.voteSpec.requireSelectCount) {
				this.activity.itemSelectLayouts.get(index).setVisibility(View.VISIBLE);
			} else {
				Toast.makeText(this.activity,
						this.activity.getResources().getString(R.string.require_select_count, this.activity.voteSpec.requireSelectCount),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			this.activity.itemSelectLayouts.get(index).setVisibility(View.GONE);
		}
		// The second recount runs after the visibility change, so the confirm button reflects the
		// new selection.
		this.activity.updateSelectedCount();
	}
}
