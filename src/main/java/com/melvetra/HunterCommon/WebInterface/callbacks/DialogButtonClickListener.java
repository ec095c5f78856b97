/*
 * Click handler for one button of the dialog built by ShowDialogTask. It closes the dialog and
 * then, if the button has an action, calls that function name in the page with no arguments.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import android.content.DialogInterface;

class DialogButtonClickListener implements DialogInterface.OnClickListener {

    final ShowDialogTask task;
    private final String action;

    DialogButtonClickListener(ShowDialogTask task, String action) {
        this.task = task;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissed, not cancelled: a button's action is not also the cancel callback.
        dialog.dismiss();
        if (this.action != null)
            task.owner.activity.evaluateScript(this.action + "()");
    }
}
