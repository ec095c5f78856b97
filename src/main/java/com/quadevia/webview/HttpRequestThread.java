package com.quadevia.webview;

import General.View.WebView;
import General.util.Logger;

import com.google.gson.Gson;
import com.melvetra.HunterCommon.WebInterface.model.AjaxError;
import com.melvetra.HunterCommon.WebInterface.model.AjaxRequest;
import com.melvetra.HunterCommon.WebInterface.model.AjaxResponse;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;

import th.ellazo.ApiError;
import th.ellazo.common.Ws;
import th.ellazo.p.ApiP;

import java.util.Set;

class HttpRequestThread extends Thread
{
  final WebInterfaceBridge owner;
  private final String requestJson;

  HttpRequestThread(WebInterfaceBridge owner, String requestJson)
  {
    this.owner = owner;
    this.requestJson = requestJson;
  }

  public void run()
  {
    if (this.owner.activity.isDestroyed())
      return;
    Gson gson = new Gson();
    AjaxRequest request = gson.fromJson(this.requestJson, AjaxRequest.class);
    this.owner.activity.getUiHandler().post(new ShowWaitingRunnable(this));
    try
    {
      if (request.a != null) {
        Ws.WsRequest req = ApiP.getWs().newRequest(request.a);
        Ws.WsResponse res = null;
        if ((request.c != null) && (request.c.size() > 0)) {
          HttpHeaders httpHeaders = req.getHeaders();
          Set<String> keys = request.c.keySet();
          for (String key : keys) {
            String value = request.c.get(key);
            httpHeaders.add(key, value);
          }
        }
        if ((request.b != null) && (request.b.size() > 0)) {
          Set<String> keys = request.b.keySet();
          for (String key : keys) {
            String value = request.b.get(key);
            req.addParameter(key, value);
          }
        }
        try {
          if ((request.d != null) && (request.d.equals("POST")))
            res = req.post();
          else
            res = req.get();
        }
        catch (ApiError.ApiException e) {
          res = e.getResponse();
        }

        if (this.owner.activity == null) {
          return;
        }
        if (res != null) {
          AjaxResponse response = new AjaxResponse();
          response.a = res.getString();
          String callbackName = "";
          if (res.getStatusCode() == HttpStatus.OK)
            callbackName = request.e;
          else
            callbackName = request.f;
          String json = gson.toJson(res.getString());
          Logger.log(WebView.class, "===>" + callbackName + "(" + json + ")");
          if (CodeWsBridge.isCallbackName(callbackName))
            this.owner.activity.webView.runJavaScript(callbackName + "(" + json + ")");
        }
      }
    }
    catch (Exception e) {
      Logger.log(WebView.class, "===>error e:" + e.getMessage());
      AjaxError error = new AjaxError();
      error.a = e.getMessage();
      if (this.owner.activity == null) return;
      // The request goes back as Gson writes it again, never as the page's raw text.
      if (CodeWsBridge.isCallbackName(request.g))
        this.owner.activity.webView.runJavaScript(request.g + "(" + gson.toJson(request) + "," + gson.toJson(error) + ")");
    }

    this.owner.activity.getUiHandler().post(new HideWaitingRunnable(this));
  }
}
