/*
 * View click listener that opens ScannerActivity from the held ZhiWeiTabActivity; each click
 * starts a new explicit intent with no extras.
 */
package com.quadevia;

import android.content.Intent;
import android.view.View;

import com.quadevia.scanner.ScannerActivity;

class ScannerLaunchListener implements View.OnClickListener {
    final ZhiWeiTabActivity activity;

    ScannerLaunchListener(ZhiWeiTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ScannerActivity.class);
        activity.startActivity(intent);
    }
}
