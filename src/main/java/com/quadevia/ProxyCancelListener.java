/*
 * Negative-button handler of the proxy dialog: it closes the dialog and continues startup through
 * the activity's proceedAfterAd, saving nothing.
 */
package com.quadevia;

import android.content.DialogInterface;

class ProxyCancelListener implements DialogInterface.OnClickListener {
    final ProxyDialogLauncher owner;
    ProxyCancelListener(ProxyDialogLauncher owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        this.owner.owner.proceedAfterAd();
    }
}
