/*
 * Fetches the slides for one space key from /Slide/get with POST and maps the reply to a
 * List<SlideDto>.
 */
package th.ellazo.p;

import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import th.ellazo.common.Ws.WsRequest;
import th.ellazo.common.Ws.WsResponse;
import th.ellazo.p.dto.SlideDto;

public class SlideWs extends BaseWs {

    public List<SlideDto> get(String spaceKey) {
        // The TypeToken keeps List<SlideDto> at runtime so each element is mapped to SlideDto.
        Type type = new TypeToken<List<SlideDto>>() {
        }.getType();
        WsRequest request = newPlayerUri()
                .addPath("/Slide/get")
                .addParameter("spaceKey", spaceKey);
        WsResponse response = request.post();
        return response.getObject(type);
    }

}
