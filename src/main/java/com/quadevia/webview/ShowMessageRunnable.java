/*
 * Shows a plain message dialog with no title on the UI thread, skipping it if the activity was
 * destroyed after the post.
 */
package com.quadevia.webview;

import com.melvetra.HunterCommon.Util.DialogHelper;

class ShowMessageRunnable
  implements Runnable
{
  final WebInterfaceBridge owner;
  private final String message;

  ShowMessageRunnable(WebInterfaceBridge owner, String message)
  {
    this.owner = owner;
    this.message = message;
  }

  public void run() {
    if (this.owner.activity.isDestroyed())
      return;
    DialogHelper.showDialog(this.owner.activity, null, this.message, null);
  }
}
