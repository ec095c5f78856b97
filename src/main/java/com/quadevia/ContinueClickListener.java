/*
 * Positive-button handler of the debug server chooser: it cancels the dialog, then calls
 * proceedAfterAd so the splash moves on with the chosen host.
 */
package com.quadevia;

import android.content.DialogInterface;

class ContinueClickListener implements DialogInterface.OnClickListener {
    final SplashScreenActivity activity;

    ContinueClickListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.proceedAfterAd();
    }
}
