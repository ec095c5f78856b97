/*
 * Fetches one page of replay program entries from historyProgram/list with GET, selected by the
 * lastNumber argument.
 */
package th.ellazo.p;

import com.google.gson.reflect.TypeToken;

import th.ellazo.common.Ws.WsRequest;
import th.ellazo.common.Ws.WsResponse;
import th.ellazo.p.dto.PageDto;
import th.ellazo.p.dto.ReviewListDto;

/**
 * 看回顾
 */
public class ReviewListWs extends BaseWs{

    /**
     * 点播回顾节目列表
     */
    public PageDto<ReviewListDto> list(long lastNumber){
        WsRequest request=newPlayerUri().addPath("historyProgram/list")
                .addParameter("lastNumber",lastNumber);
        WsResponse response=request.get();
        // The TypeToken keeps PageDto<ReviewListDto> at runtime for the generic mapping.
        return response.getObject(new TypeToken<PageDto<ReviewListDto>>(){}.getType());
    }
}
