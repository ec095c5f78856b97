/*
 * Click handler for a MainBasic banner: any click on the view it is attached to dismisses the
 * banner and passes on the animation listener given at construction.
 */
package com.melvetra.HunterCommon;

import android.view.View;
import android.view.animation.Animation;

class ClickAnimationListener
  implements View.OnClickListener
{
  final MainBasic owner;
  private final MainBasic.Banner banner;
  private final Animation.AnimationListener listener;

  ClickAnimationListener(MainBasic owner, MainBasic.Banner banner, Animation.AnimationListener listener)
  {
    this.owner = owner;
    this.banner = banner;
    this.listener = listener;
  }

  @Override
  public void onClick(View view)
  {
    this.banner.dismiss(this.listener);
  }
}
