/*
 * Dialog button listener that cancels its dialog whichever button is pressed.
 */
package com.quadevia.webview;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener{

	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();	
	}	
			
	
}
