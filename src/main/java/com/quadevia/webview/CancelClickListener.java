/*
 * A dialog button handler that cancels rather than dismisses, so the dialog's cancel listener also
 * runs.
 */
package com.quadevia.webview;

import android.content.DialogInterface;

class CancelClickListener
  implements DialogInterface.OnClickListener
{
  final WebViewUI activity;

  CancelClickListener(WebViewUI activity)
  {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
