/*
 * Cancel handler that ShowDialogTask attaches only when a cancel callback is given. When the
 * dialog is cancelled, it calls that function name in the page with no arguments.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {

    final ShowDialogTask task;
    private final String cancelAction;

    DialogCancelListener(ShowDialogTask task, String cancelAction) {
        this.task = task;
        this.cancelAction = cancelAction;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        task.owner.activity.evaluateScript(this.cancelAction + "()");
    }
}
