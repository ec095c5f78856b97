/*
 * Fetches TV capture data with one GET to /TvCapture/list and decodes it as a single TvCaptureDto.
 */
package th.ellazo.p;

import th.ellazo.p.dto.TvCaptureDto;

public class TvCaptureWs extends BaseWs {




    public TvCaptureDto list() {
        return newPlayerUri().addPath("/TvCapture/list")//
                .get().getObject(TvCaptureDto.class);
    }





}
