/*
 * Lists cookbooks a page at a time and fetches a single cookbook by id, both with GET requests.
 */
package th.ellazo.p;

import com.google.gson.reflect.TypeToken;

import th.ellazo.p.dto.CookbookDto;
import th.ellazo.p.dto.PageDto;

public class CookbookWs extends BaseWs {
    /**
     * lastNumber is a primitive long, so a value is always sent. The reply is a PageDto of
     * CookbookDto.
     */
    public PageDto<CookbookDto> list(long lastNumber){
        return newPlayerUri().addPath("cookbook/list")
                .addParameter("lastNumber", lastNumber)
                .get()
                .getObject(new TypeToken<PageDto<CookbookDto>>(){}.getType());
    }
    /**
     * Sends the id as the only parameter and decodes a single CookbookDto.
     */
    public CookbookDto get(String id){
        return newPlayerUri().addPath("cookbook/get")
                .addParameter("id", id)
                .get()
                .getObject(new TypeToken<CookbookDto>(){}.getType());
    }
}
