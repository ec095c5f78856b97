/*
 * Keeps the MoreInfoAcitivity it was built for and finishes it on any click of its view.
 */
package com.quadevia.personal;

import android.view.View;

/**
 * Closes the info page.
 */
class MoreInfoBackClickListener implements View.OnClickListener {
    final MoreInfoAcitivity activity;

    MoreInfoBackClickListener(MoreInfoAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
