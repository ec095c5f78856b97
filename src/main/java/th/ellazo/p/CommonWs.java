/*
 * Reads the server's time with a single GET and decodes it into TimeDto.
 */
package th.ellazo.p;

import com.google.gson.reflect.TypeToken;

import th.ellazo.p.dto.TimeDto;

public class CommonWs extends BaseWs {
    public TimeDto time(){
            return newPlayerUri().addPath("/Common/time")
                    .get().getObject(new TypeToken<TimeDto>(){}.getType());
    }
}
