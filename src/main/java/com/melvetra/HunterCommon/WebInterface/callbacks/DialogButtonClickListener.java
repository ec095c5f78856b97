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
        dialog.cancel();
        if (this.action != null)
            task.owner.activity.evaluateScript(this.action + "()");
    }
}
