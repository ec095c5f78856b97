/*
 * Confirm-button handler that switches the app to the URL given at construction, setting it in
 * memory and saving it to preferences before the activity reloads.
 */
package com.melvetra.HunterCommon;

import android.content.DialogInterface;

import com.melvetra.HunterCommon.Util.PreferenceUtil;
import com.melvetra.HunterCommon.Widget.Activity.ActivityConfig;

class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
	final MainBasic owner;
	private final String url;

	ConfirmDialogClickListener(MainBasic activity, String url) {
		owner = activity;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is cancelled first, so it is already closed when the reload begins.
		dialog.cancel();
		ActivityConfig.currentUrl = url;
		PreferenceUtil.saveUrl(owner, url);
		owner.reload();
	}
}
