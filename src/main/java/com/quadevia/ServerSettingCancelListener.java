/*
 * Cancel handler of the manual-IP dialog: it closes the dialog and resumes startup through
 * proceedAfterAd without changing the stored host settings.
 */
package com.quadevia;

import android.content.DialogInterface;

class ServerSettingCancelListener implements DialogInterface.OnClickListener {
    final ManualIpClickListener owner;
    ServerSettingCancelListener(ManualIpClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.owner.activity.proceedAfterAd();
    }
}
