/*
 * A topic with a summary, an image list, a share URI and a creation time.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;

public class TopicDto extends Dto {
    public String name;
    public String id;
    public String summary;
    public List<ImageDto> images = new ArrayList<ImageDto>();
    public String shareUri;
    public Long createdTime;
}
