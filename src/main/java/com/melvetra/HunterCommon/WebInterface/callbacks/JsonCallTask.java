/*
 * Runnable that decodes a JSON object of arguments into a HashMap with Gson. It passes the map and
 * the callback name to JsCallback.invoke for the owner's activity.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import com.google.gson.Gson;
import com.melvetra.HunterCommon.WebInterface.JsCallback;

import java.util.HashMap;

/**
 * 解析参数Json并交给回调
 */
class JsonCallTask implements Runnable {

    final ClientInterface owner;
    private final String argsJson;
    private final String callbackName;

    JsonCallTask(ClientInterface owner, String argsJson, String callbackName) {
        this.owner = owner;
        this.argsJson = argsJson;
        this.callbackName = callbackName;
    }

    @Override
    public void run() {
        HashMap args = null;
        // A null argument string skips parsing, so the callback receives null args.
        if (argsJson != null)
            args = (HashMap) new Gson().fromJson(
                    argsJson, new ParamMapTypeToken(this).getType());
        JsCallback.invoke(this.owner.activity, callbackName, args);
    }

}
