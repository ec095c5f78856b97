/*
 * Issues parameterless POST calls to bind and unbind a player's mobile number and to an SMS
 * receive endpoint. Each reply is decoded through a Gson TypeToken so that the generic
 * InfoDto<String> type survives erasure.
 */
package th.ellazo.internal;

import com.google.gson.reflect.TypeToken;

import th.ellazo.p.BaseWs;
import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.SmsDto;

public class SmsWs extends BaseWs {
    public SmsDto bindMoblie() {
        return newPlayerUri().addPath("/player/bindMoblie")
                .post().getObject(
                        new TypeToken<SmsDto>(){}.getType());
    }

    public InfoDto<String> unBindMoblie() {
        return newPlayerUri().addPath("/player/unBindMoblie")
                .post()
                .getObject(new TypeToken<InfoDto<String>>(){}.getType());
    }

    public InfoDto<String> receive() {
        return newPlayerUri().addPath("/internal/Sms/receive")
                .post()
                .getObject(new TypeToken<InfoDto<String>>(){}.getType());
    }

}
