package com.melvetra.HunterCommon;

import android.view.View;

/**
 * Each run shows the banner and schedules its own hide, so several runs leave several hides
 * pending.
 */
class ShowBannerRunnable
  implements Runnable
{
  final MainBasic owner;
  private final MainBasic.Banner animation;

  ShowBannerRunnable(MainBasic owner, MainBasic.Banner animation)
  {
    this.owner = owner;
    this.animation = animation;
  }

  @Override
  public void run()
  {
    View localView = animation.getView();
    localView.setVisibility(View.VISIBLE);
    // hide the banner again after five seconds
    this.owner.handler.postDelayed(new HideBannerRunnable(this, this.animation), 5000L);
  }
}
