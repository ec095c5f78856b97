/*
 * Forwards a message's info text and success flag to the page function named by
 * WebInterfaceBridge.resultCallbackName.
 */
package com.quadevia.webview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class ResultHandler extends Handler
{
  final WebViewUI activity;

  ResultHandler(WebViewUI activity)
  {
    this.activity = activity;
  }

  public void handleMessage(Message msg)
  {
    Bundle bundle = msg.getData();
    String info = bundle.getString("info");
    boolean success = bundle.getBoolean("success");
    // JSONObject.quote turns info into a quoted, escaped script string, while success goes in as a
    // bare true or false.
    this.activity.webView.runJavaScript(WebInterfaceBridge.resultCallbackName + "(" + success + "," + JSONObject.quote(info) + ")");
  }
}
