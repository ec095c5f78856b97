/*
 * Switches the activity window into or out of fullscreen on the UI thread, based on a flag string
 * from the page.
 */
package com.quadevia.webview;

import android.view.WindowManager;

class FullscreenRunnable
  implements Runnable
{
  final WebInterfaceBridge owner;
  private final String flag;

  FullscreenRunnable(WebInterfaceBridge owner, String flag)
  {
    this.owner = owner;
    this.flag = flag;
  }

  public void run() {
    // Only the exact text true turns fullscreen on; null, TRUE or any other value clears it.
    if ((this.flag != null) && (this.flag.compareTo("true") == 0))
      this.owner.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
    else
      this.owner.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }
}
