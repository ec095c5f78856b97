/*
 * Gives every endpoint wrapper three static request builders. They share the http scheme and the
 * Api.HOST_HONG_FU host and port, and differ only in the base path they append before the caller's
 * own path.
 */
package th.ellazo.p;

import th.ellazo.Api;
import th.ellazo.common.Ws;

public class BaseWs {
    public static Ws.WsRequest newPlayerUri() {
        return ApiP.getWs().newRequest().setScheme("http").setHost(Api.HOST_HONG_FU).setPort(Api.PORT_HONG_FU).addPath("/app/");
    }

    public static Ws.WsRequest newPostBarUri() {
        return ApiP.getWs().newRequest().setScheme("http").setHost(Api.HOST_HONG_FU).setPort(Api.PORT_HONG_FU).addPath("/postbar");
    }

    public static Ws.WsRequest newTvPlayerUri() {
        return ApiP.getWs().newRequest().setScheme("http").setHost(Api.HOST_HONG_FU).setPort(Api.PORT_HONG_FU).addPath("/api/tv/");
    }
}
