/*
 * Reads push subscriptions and adds or cancels alarms by id. Each call builds its request from
 * newPlayerUri(), sends it with GET and maps the reply through a TypeToken.
 */
package th.ellazo.p;

import com.google.gson.reflect.TypeToken;

import th.ellazo.common.Ws.WsRequest;
import th.ellazo.common.Ws.WsResponse;
import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.SubscribesDto;

public class PushWs extends BaseWs {

    public SubscribesDto getSubscribes() {
        WsRequest request = newPlayerUri()
                .addPath("/Push/getSubscribes");

        WsResponse response = request.get();
        // SubscribesDto is not generic, so this TypeToken yields the same Type as
        // SubscribesDto.class.
        return response.getObject(new TypeToken<SubscribesDto>() {
        }.getType());
    }

    /**
     * addAlarm and cancelAlarm differ only in their path; both send the id and read an
     * InfoDto<String>.
     */
    public InfoDto<String> addAlarm(String id) {
        WsRequest request = newPlayerUri()
                .addPath("/push/addAlarm")
                .addParameter("id", id);
        WsResponse response = request.get();
        return response.getObject(new TypeToken<InfoDto<String>>() {
        }.getType());
    }

    public InfoDto<String> cancelAlarm(String id) {
        WsRequest request = newPlayerUri()
                .addPath("/push/cancelAlarm")
                .addParameter("id", id);
        WsResponse response = request.get();
        return response.getObject(new TypeToken<InfoDto<String>>() {
        }.getType());
    }
}
