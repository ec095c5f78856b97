/*
 * Makes a banner's view visible and queues a matching HideBannerRunnable on the owner's handler,
 * so each show is paired with a timed close.
 */
package com.melvetra.HunterCommon;

import android.view.View;

class ShowBannerRunnable
  implements Runnable
{
  final MainBasic owner;
  private final MainBasic.Banner banner;

  ShowBannerRunnable(MainBasic owner, MainBasic.Banner banner)
  {
    this.owner = owner;
    this.banner = banner;
  }

  @Override
  public void run()
  {
    banner.getView().setVisibility(View.VISIBLE);
    // hide the banner again after five seconds
    this.owner.handler.postDelayed(new HideBannerRunnable(this, this.banner), 5000L);
  }
}
