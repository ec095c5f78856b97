/*
 * Hides the activity's waiting dialog after an HttpRequestThread finishes, skipping it when the
 * activity is destroyed or not resumed.
 */
package com.quadevia.webview;

class HideWaitingRunnable
  implements Runnable
{
  final HttpRequestThread owner;

  HideWaitingRunnable(HttpRequestThread owner)
  {
    this.owner = owner;
  }

  public void run() {
    if (this.owner.owner.activity.isDestroyed())
      return;
    if (!this.owner.owner.activity.isResumed())
      return;
    this.owner.owner.activity.hideWaitingDialog();
  }
}
