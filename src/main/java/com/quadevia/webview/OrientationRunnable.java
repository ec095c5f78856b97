/*
 * Sets the activity's requested orientation on the UI thread from a page string: land, port or
 * default.
 */
package com.quadevia.webview;

import android.content.pm.ActivityInfo;

class OrientationRunnable
  implements Runnable
{
  final WebInterfaceBridge owner;
  private final String orientation;

  OrientationRunnable(WebInterfaceBridge owner, String orientation)
  {
    this.owner = owner;
    this.orientation = orientation;
  }

  public void run() {
    // Matching is exact and case-sensitive; null or any other text, such as Land, leaves the
    // orientation unchanged.
    if (this.orientation != null)
      if (this.orientation.compareTo("land") == 0) {
        this.owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      } else if (this.orientation.compareTo("port") == 0) {
        this.owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      } else if (this.orientation.compareTo("default") == 0)
        this.owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
  }
}
