/*
 * Runnable that parses an API error JSON string into an ApiError and passes it to
 * HunterServer.HandleApiError for the owner's activity. Any exception along the way is only
 * printed.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import com.melvetra.HunterCommon.Server.HunterServer;

import th.ellazo.ApiError;

/**
 * 接口错误处理
 */
class ApiErrorTask implements Runnable {

    final ClientInterface owner;
    private final String errorJson;

    ApiErrorTask(ClientInterface owner, String errorJson) {
        this.owner = owner;
        this.errorJson = errorJson;
    }

    @Override
    public void run() {
        try {
            ApiError apiErr = ApiError.parse(errorJson);
            int result = HunterServer.HandleApiError(owner.activity, null, null, apiErr);
            // Only a result of exactly 1 leads to a login; every other value ends the task.
            if (1 == result)
                HunterServer.login(owner.activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
