/*
 * Delayed task that closes a banner, but only when the banner view is still visible.
 */
package com.melvetra.HunterCommon;

import android.view.View;

class HideBannerRunnable
  implements Runnable
{
	final ShowBannerRunnable parent;
  private final MainBasic.Banner banner;

  HideBannerRunnable(ShowBannerRunnable parent, MainBasic.Banner banner)
  {
	this.parent = parent;
    this.banner = banner;
  }

  @Override
  public void run()
  {
    // Skips the dismiss when the banner is already hidden, for example after a click closed it
    // first.
    if (banner.getView().getVisibility() != View.VISIBLE)
      return;
    banner.dismiss(null);
  }
}
