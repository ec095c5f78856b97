/*
 * Dialog button handler that closes the dialog and starts downloading the upgrade from the owner's
 * versionInfo URL, which is read at click time, not at construction.
 */
package com.melvetra.HunterCommon;

import android.content.DialogInterface;

import com.melvetra.HunterCommon.Util.CommonUtils;

class UpdateDialogClickListener implements DialogInterface.OnClickListener {
	final MainBasic owner;

	UpdateDialogClickListener(MainBasic activity) {
		owner = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		CommonUtils.downloadUpgrade(owner, owner.versionInfo.newVersionUrl);
	}
}
