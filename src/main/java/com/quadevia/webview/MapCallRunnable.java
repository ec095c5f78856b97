/*
 * Decodes optional page JSON into a string map on the UI thread and passes it, with a callback
 * name, to JsCallback.invoke.
 */
package com.quadevia.webview;

import com.google.gson.Gson;
import com.melvetra.HunterCommon.WebInterface.JsCallback;

import java.util.HashMap;

class MapCallRunnable
  implements Runnable
{
  final WebInterfaceBridge owner;
  private final String paramsJson;
  private final String callbackName;

  MapCallRunnable(WebInterfaceBridge owner, String paramsJson, String callbackName)
  {
    this.owner = owner;
    this.paramsJson = paramsJson;
    this.callbackName = callbackName;
  }

  public void run() {
    HashMap<String, String> params = null;
    // A null paramsJson leaves params null rather than an empty map.
    if (this.paramsJson != null) {
      // The anonymous token subclass keeps the generic type, so Gson builds a HashMap of strings.
      params = new Gson().fromJson(this.paramsJson, new StringMapTypeToken().getType());
    }

    JsCallback.invoke(this.owner.activity, this.callbackName, params);
  }
}
