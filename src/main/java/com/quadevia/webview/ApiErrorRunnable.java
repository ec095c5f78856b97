/*
 * Parses page-supplied error JSON into an ApiError and passes it to HunterServer's error handling
 * on the UI thread; when that returns the not-logged-in type, a login is started.
 */
package com.quadevia.webview;

import com.melvetra.HunterCommon.Server.HunterServer;

import th.ellazo.ApiError;

class ApiErrorRunnable
  implements Runnable
{
  final WebInterfaceBridge owner;
  private final String errorJson;

  ApiErrorRunnable(WebInterfaceBridge owner, String errorJson)
  {
    this.owner = owner;
    this.errorJson = errorJson;
  }

  public void run() {
    try {
      if (HunterServer.ERR_TYPE_NOT_LOG_IN == HunterServer.HandleApiError(this.owner.activity, null, null, ApiError.parse(this.errorJson)))
        HunterServer.login(this.owner.activity);
    }
    catch (Exception e) {
      // Parse and handling failures are only printed, and the page gets no reply.
      e.printStackTrace();
    }
  }
}
