/*
 * One review entry with a date, title, picture and a list of typed content links.
 */
package th.ellazo.p.dto;

import java.util.List;

import th.ellazo.Dto;

public class ReviewListDto extends Dto {
    public String date;
    public String title;
    public String picUrl;
    public long createdTime;
    /**
     * Has no initialiser, so it is null until set.
     */
    public List<Contents> contents;

    public static class Contents extends Dto {
        public String type;
        public String title;
        public String link;
    }
}
