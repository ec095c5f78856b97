/*
 * Carries the pressed row's list position from the long-press popup into a delete request.
 */
package com.quadevia.personal;

import android.view.View;

/**
 * The delete button of the long-press popup: asks MessageActivity to delete the pressed row. The
 * request's ext is the message's 1-based index, so list header rows are taken off the position.
 */
class ItemDeleteClickListener implements View.OnClickListener {
    final MessageLongClickListener owner;
    private final int position;

    ItemDeleteClickListener(MessageLongClickListener owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Example: with one header, list position 3 is the third message, so ext is 3 - 1 + 1 = 3.
        int headers = owner.activity.getListView().getHeaderViewsCount();
        // 2 is MessageActivity's delete request type.
        owner.activity.putNewRequest(0, 2, String.valueOf(position - headers + 1));
    }
}
