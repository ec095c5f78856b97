/*
 * Background thread that sends an HTTP request on the page's behalf. It reads an AjaxRequest from
 * JSON, builds a Ws request with its url, headers and parameters, and sends it as POST or GET. A
 * waiting dialog is posted to the activity handler before sending and hidden afterwards. The
 * response goes to the success callback on status 200 and to the fail callback otherwise. An
 * exception goes to the error callback. A callback name must pass
 * UserLocationInterface.isCallbackName before any script runs.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import com.google.gson.Gson;
import com.melvetra.HunterCommon.WebInterface.ajax.AjaxError;
import com.melvetra.HunterCommon.WebInterface.ajax.AjaxRequest;
import com.melvetra.HunterCommon.WebInterface.ajax.AjaxResponse;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;

import th.ellazo.ApiError;
import th.ellazo.common.Ws;
import th.ellazo.p.ApiP;

/**
 * 代理线程请求
 */
class ProxyRequestThread extends Thread {

    final ClientInterface owner;
    private final String requestJson;

    ProxyRequestThread(ClientInterface owner, String requestJson) {
        this.owner = owner;
        this.requestJson = requestJson;
    }

    @Override
    public void run() {
        // With a destroyed activity no dialog or callback could be shown, so nothing is sent.
        if (owner.activity.isDestroyed())
            return;

        Gson gson = new Gson();

        AjaxRequest request =
                gson.fromJson(requestJson, AjaxRequest.class);

        //显示遮蔽层
        owner.activity.getHandler().post(new ShowWaitingDialogTask(this));

        try {
            // With no url nothing is sent and no callback runs, but the waiting dialog is still
            // hidden at the end.
            if (request.url != null) {
                Ws ws = ApiP.getWs();
                Ws.WsRequest wsRequest = ws.newRequest(request.url);
                if (request.headers != null && request.headers.size() > 0) {
                    HttpHeaders headers = wsRequest.getHeaders();
                    for (String key : request.headers.keySet())
                        headers.add(key, request.headers.get(key));
                }
                if (request.params != null && request.params.size() > 0) {
                    for (String key : request.params.keySet())
                        wsRequest.addParameter(key, request.params.get(key));
                }

                Ws.WsResponse response = null;
                try {
                    // Only the exact text "POST" sends a post; null, "GET" or "post" all send a
                    // GET.
                    if (request.method != null && request.method.equals("POST"))
                        response = wsRequest.post();
                    else
                        response = wsRequest.get();
                } catch (ApiError.ApiException ex) {
                    // An API error still carries a server response, so it is reported through the
                    // success or fail path like any other status.
                    response = ex.getResponse();
                }

                if (owner.activity == null)  //若活动不存在则退出
                    return;

                if (response != null) {
                    AjaxResponse ajaxResponse = new AjaxResponse();
                    ajaxResponse.content = response.getString();
                    // Only HttpStatus.OK counts as success. For example, a 201, or a 404 taken
                    // from an ApiException, both go to failCallback.
                    String callback = response.getStatusCode() == HttpStatus.OK ?
                            request.successCallback : request.failCallback;
                    // The request goes back as Gson writes it again, never as the page's raw text.
                    if (UserLocationInterface.isCallbackName(callback))
                        owner.activity.evaluateScript(callback + "(" + gson.toJson(request) + ","
                                + gson.toJson(ajaxResponse) + ")");
                }
            }
        } catch (Exception ex) {
            AjaxError error = new AjaxError();
            error.message = ex.getMessage();

            if (owner.activity == null) //若活动不存在则退出
                return;

            if (UserLocationInterface.isCallbackName(request.errorCallback))
                owner.activity.evaluateScript(request.errorCallback + "(" + gson.toJson(request)
                        + "," + gson.toJson(error) + ")");
        }
        owner.activity.getHandler().post(new HideWaitingDialogTask(this));
    }
}
