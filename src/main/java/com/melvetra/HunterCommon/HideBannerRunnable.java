package com.melvetra.HunterCommon;

import android.view.View;

class HideBannerRunnable
  implements Runnable
{
	final ShowBannerRunnable parent;
  private final MainBasic.Banner animation;

  HideBannerRunnable(ShowBannerRunnable parent, MainBasic.Banner animation)
  {
	this.parent = parent;
    this.animation = animation;
  }

  @Override
  public void run()
  {
	View localView = animation.getView();
    // Skip when the view is no longer visible, so a banner already hidden is not dismissed again.
    if (localView.getVisibility() != View.VISIBLE)
      return;
    animation.dismiss(null);
  }
}
