/*
 * Reports a completed file transfer to the page; downloadFile uses it. The named script function
 * gets the local path as a string literal, with true when a server path came back and false when
 * it is null.
 */
package com.quadevia.webview;

import com.google.gson.Gson;
import com.melvetra.HunterCommon.callback.FileCallback;

class UploadCallback
  implements FileCallback
{
  final WebInterfaceBridge owner;
  private final String callbackName;

  UploadCallback(WebInterfaceBridge owner, String callbackName)
  {
    this.owner = owner;
    this.callbackName = callbackName;
  }

  @Override
  public void onComplete(String localPath, String serverPath)
  {
    // Only a plain function name is called, and the path goes in as a script string literal,
    // so a quote in it ends nothing.
    if (!CodeWsBridge.isCallbackName(callbackName))
      return;
    // For example, localPath /a/b.png with a server path produces name("/a/b.png",true).
    if (serverPath != null) {
      this.owner.activity.webView.runJavaScript(callbackName + "(" + new Gson().toJson(localPath) + ",true)");
    }
    else
      this.owner.activity.webView.runJavaScript(callbackName + "(" + new Gson().toJson(localPath) + ",false)");
  }
}
