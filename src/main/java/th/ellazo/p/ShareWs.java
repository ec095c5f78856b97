/*
 * Fetches share content from share/share with GET, sending no parameters, and maps the reply to
 * ShareDto.
 */
package th.ellazo.p;

import th.ellazo.common.Ws.WsRequest;
import th.ellazo.common.Ws.WsResponse;
import th.ellazo.p.dto.ShareDto;

public class ShareWs extends BaseWs {

    public ShareDto share() {
        WsRequest request = this.newPlayerUri()
                .addPath("share/share");

        WsResponse response = request.get();

        return response.getObject(ShareDto.class);
    }

}
