/*
 * Handles one button of an action dialog: it closes the dialog, then calls the button's script
 * function with no arguments.
 */
package com.quadevia.webview;

import android.content.DialogInterface;

class ActionClickListener
  implements DialogInterface.OnClickListener
{
  final ActionDialogRunnable owner;
  private final String actionName;

  ActionClickListener(ActionDialogRunnable owner, String actionName)
  {
    this.owner = owner;
    this.actionName = actionName;
  }

  public void onClick(DialogInterface dialog, int which) {
    // Dismissed, not cancelled: a button's action is not also the cancel callback.
    dialog.dismiss();
    // A button parsed without an action key has a null name, so it only closes the dialog.
    if (this.actionName != null)
      this.owner.owner.activity.webView.runJavaScript(this.actionName + "()");
  }
}
