package com.quadevia.webview;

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
    if ((this.flag != null) && (this.flag.compareTo("true") == 0))
      this.owner.activity.getWindow().setFlags(1024, 1024);
    else
      this.owner.activity.getWindow().clearFlags(1024);
  }
}
