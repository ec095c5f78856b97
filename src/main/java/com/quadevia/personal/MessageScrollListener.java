/*
 * Closes the message screen's delete popup whenever the list's scroll state changes, so the popup
 * does not stay beside a row that has moved.
 */
package com.quadevia.personal;

import android.widget.AbsListView;

class MessageScrollListener implements AbsListView.OnScrollListener {
    final MessageActivity activity;

    MessageScrollListener(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        if (this.activity.popupWindow != null) {
            this.activity.popupWindow.dismiss();
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }
}
