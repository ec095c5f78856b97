/*
 * Button handler for CodeScanHandler's error dialog. It cancels the dialog, which also fires any
 * cancel listener set on it.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {

    final CodeScanHandler owner;

    DialogDismissListener(CodeScanHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
