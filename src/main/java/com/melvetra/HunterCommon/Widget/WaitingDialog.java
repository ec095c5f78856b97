/*
 * A ProgressDialog set indeterminate at construction, so it shows no percentage; create only calls
 * the constructor.
 */
package com.melvetra.HunterCommon.Widget;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The indeterminate "please wait" dialog shown while a request runs.
 */
public class WaitingDialog extends ProgressDialog {

	public WaitingDialog(Context context) {
		super(context);
		setIndeterminate(true);
	}

	public static WaitingDialog create(Context context) {
		return new WaitingDialog(context);
	}
}
