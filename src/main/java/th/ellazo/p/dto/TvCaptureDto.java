/*
 * A list of images from a TV capture, starting empty.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;

public class TvCaptureDto extends Dto {
    public List<ImageDto> images = new ArrayList<ImageDto>();
}
