package com.quadevia.webview;

import com.melvetra.HunterCommon.callback.FileCallback;

class DownloadCallback
  implements FileCallback
{
  final WebInterfaceBridge owner;
  private final String callbackName;

  DownloadCallback(WebInterfaceBridge owner, String callbackName)
  {
    this.owner = owner;
    this.callbackName = callbackName;
  }

  @Override
  public void onComplete(String localPath, String serverPath)
  {
    if (serverPath != null) {
      this.owner.activity.webView.runJavaScript(new StringBuilder(String.valueOf(callbackName)).append("('").append(localPath).append("',").append("true").append(")").toString());
    }
    else
      this.owner.activity.webView.runJavaScript(new StringBuilder(String.valueOf(callbackName)).append("('").append(localPath).append("',").append("false").append(")").toString());
  }
}
