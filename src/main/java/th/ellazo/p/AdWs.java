/*
 * Fetches the images for an ad space key with a GET and decodes the body as a list of ImageDto.
 */
package th.ellazo.p;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import th.ellazo.p.dto.ImageDto;

public class AdWs extends BaseWs {
    public List<ImageDto> getAd(String adSpaceKey) {
        return newPlayerUri().addPath("ad/get").addParameter("adSpaceKey", adSpaceKey).get()
                .getObject(new TypeToken<List<ImageDto>>(){}.getType());
    }
}
