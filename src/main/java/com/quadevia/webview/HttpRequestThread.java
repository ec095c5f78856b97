/*
 * Performs a page's ajax request off the UI thread and hands the reply back to page script. The
 * request JSON is decoded into an AjaxRequest, its headers and params are copied onto a Ws
 * request, and the method field picks POST or GET. The status then picks the success or fail
 * callback, which receives the body as one JSON string; an exception goes to the error callback
 * instead. A waiting dialog is shown before the call and hidden after it, both posted to the UI
 * handler.
 */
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
    // The check comes before anything is posted, so a destroyed activity gets no waiting dialog
    // and no request.
    if (this.owner.activity.isDestroyed())
      return;
    Gson gson = new Gson();
    AjaxRequest request = gson.fromJson(this.requestJson, AjaxRequest.class);
    this.owner.activity.getUiHandler().post(new ShowWaitingRunnable(this));
    try
    {
      if (request.url != null) {
        Ws.WsRequest req = ApiP.getWs().newRequest(request.url);
        Ws.WsResponse res = null;
        if ((request.headers != null) && (request.headers.size() > 0)) {
          HttpHeaders httpHeaders = req.getHeaders();
          Set<String> keys = request.headers.keySet();
          for (String key : keys) {
            String value = request.headers.get(key);
            httpHeaders.add(key, value);
          }
        }
        if ((request.params != null) && (request.params.size() > 0)) {
          Set<String> keys = request.params.keySet();
          for (String key : keys) {
            String value = request.params.get(key);
            req.addParameter(key, value);
          }
        }
        try {
          // Only the exact text POST posts; null, lowercase post or any other method is sent as
          // GET.
          if ((request.method != null) && (request.method.equals("POST")))
            res = req.post();
          else
            res = req.get();
        }
        catch (ApiError.ApiException e) {
          // An API error still carries its response, so error statuses reach the fail callback
          // rather than the catch below.
          res = e.getResponse();
        }

        // release can clear activity while the request is in flight, so the reply is dropped in
        // that case.
        if (this.owner.activity == null) {
          return;
        }
        if (res != null) {
          AjaxResponse response = new AjaxResponse();
          response.content = res.getString();
          String callbackName = "";
          // Only status 200 counts as success; for example, a 201 or 404 reply goes to
          // failCallback.
          if (res.getStatusCode() == HttpStatus.OK)
            callbackName = request.successCallback;
          else
            callbackName = request.failCallback;
          // The body is written as a JSON string literal, so the callback gets the raw text as one
          // argument, not a parsed object.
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
      error.message = e.getMessage();
      // The same null check as above applies here, since release may have run during the request.
      if (this.owner.activity == null) return;
      // The request goes back as Gson writes it again, never as the page's raw text.
      if (CodeWsBridge.isCallbackName(request.errorCallback))
        this.owner.activity.webView.runJavaScript(request.errorCallback + "(" + gson.toJson(request) + "," + gson.toJson(error) + ")");
    }

    // This is reached after both the success path and the caught-error path, so the waiting dialog
    // shown earlier gets hidden.
    this.owner.activity.getUiHandler().post(new HideWaitingRunnable(this));
  }
}
