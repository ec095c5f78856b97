/*
 * Fetches Setting/roots with GET and returns the raw Gson JsonObject, leaving field access to the
 * caller.
 */
package th.ellazo.p;

import com.google.gson.JsonObject;

import th.ellazo.common.Ws.WsRequest;
import th.ellazo.common.Ws.WsResponse;

public class SettingWs extends BaseWs {

    public JsonObject roots() {
        WsRequest request = newPlayerUri()
                .addPath("/Setting/roots");

        WsResponse response = request.get();
        return response.getJson();
    }

}
