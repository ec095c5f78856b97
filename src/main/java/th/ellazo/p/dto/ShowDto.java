/*
 * Describes a show built from a base config, a list of resource files and a list of parts, each
 * part covering a time interval with one resource. The deprecated fields at the end describe a
 * single bundle rather than per-part resources.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;

public class ShowDto extends Dto {
    public String baseConfigId;
    public List<FileDto> resources = new ArrayList<>();
    public List<ShowPartDto> parts = new ArrayList<>();
    public String baseConfigText;

    /**
     * Interval bounds, length and URL are boxed, so a part can leave any of them null.
     */
    public static class ShowPartDto extends Dto {
        public Long intervalStart;
        public Long intervalEnd;
        public Integer resourceLength;
        public String resourceUrl;
        public String resourceMD5;
        public String showPartSpecId;
        public String configText;
        public String description;
    }

    @Deprecated
    public Long currentTimeMillis;
    @Deprecated
    public String bundleUrl;
    @Deprecated
    public String bundleMD5;
    @Deprecated
    public Integer bundleLength;
}
