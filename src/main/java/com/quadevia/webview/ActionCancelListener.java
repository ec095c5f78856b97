/*
 * Calls a named page script function with no arguments when an action dialog is cancelled,
 * reaching the web view through the dialog runnable's bridge and activity.
 */
package com.quadevia.webview;

import android.content.DialogInterface;

class ActionCancelListener
  implements DialogInterface.OnCancelListener
{
  final ActionDialogRunnable owner;
  private final String cancelCallbackName;

  ActionCancelListener(ActionDialogRunnable owner, String cancelCallbackName)
  {
    this.owner = owner;
    this.cancelCallbackName = cancelCallbackName;
  }

  public void onCancel(DialogInterface dialog) {
    this.owner.owner.activity.webView.runJavaScript(this.cancelCallbackName + "()");
  }
}
