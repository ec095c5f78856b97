/*
 * Abstract base for a handler that holds a context, a post listener, a string, a media object, an
 * entity and a flag that defaults to true, leaving result handling, authorization and posting to
 * subclasses.
 */
package com.umeng.socialize.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.b;
import com.umeng.socialize.bean.g;
import com.umeng.socialize.bean.l;
import com.umeng.socialize.bean.m;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

public abstract class x {
  /**
   * Obtained once per instance from l.b(); q() later hands z and this handler to it.
   */
  protected l u = l.b();

  public Context v_2 = null;
  protected SocializeListeners.SnsPostListener w = null;
  protected String x = "";
  protected UMediaObject y_2 = null;
  protected b z = null;
  /**
   * Read through s() and changed through d(boolean).
   */
  protected boolean A = true;

  public abstract void a(int requestCode, int resultCode, Intent data);

  public abstract void a(Activity activity, SocializeListeners.UMAuthListener listener);

  /**
   * Does nothing while z is null; otherwise passes z to u before passing this handler to u.d.
   */
  public void q() {
    if (this.z != null) {
      this.u.a(this.z);
      this.u.d(this);
    }
  }

  /**
   * Empty by default, so a subclass that doesn't override it never calls the listener.
   */
  public void a(m request, g shareMedia, SocializeListeners.SocializeClientListener listener) {
  }

  protected abstract void a(b entity, m request, SocializeListeners.SnsPostListener listener);

  protected abstract void b(boolean flag);

  public abstract boolean b();

  public boolean s() {
    return this.A;
  }

  public void d(boolean z) {
    this.A = z;
  }

  protected abstract boolean d();

  public abstract int e();

  protected abstract b o();
}
