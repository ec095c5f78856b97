/*
 * Builds the common starting request for every store call: the http scheme, the configured host
 * and port, and the /api/s/ base path. Each subclass appends its own endpoint path to this
 * request.
 */
package th.ellazo.s;

import th.ellazo.Api;
import th.ellazo.common.Ws;

public class SBaseWs {
	static protected Ws.WsRequest newStoreUri() {
		return ApiS.getWs().newRequest()
				.setScheme("http")
				.setHost(Api.HOST_HONG_FU)
				.setPort(Api.PORT_HONG_FU)
				.addPath("/api/s/");
	}
}
