/*
 * Defines a vote: title, picture, how many options must be picked, selection type, options with
 * their vote counts, and an award of gold and items. options starts empty, while award and
 * Award.items start null.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;

public class VoteSpecDto extends Dto {
    public String id;
    public String title;
    public String picUrl;
    public int requireSelectCount;
    public String description;
    public String selectType;
    public List<VoteOptionDto> options = new ArrayList<VoteOptionDto>();
    public Award award;

    public static class VoteOptionDto {
        public String voteOptionId;
        public String text;
        public String iconUrl;
        public int voteCount;
    }

    public static class Award {
        public int gold;
        public List<Item> items;
    }

    public static class Item {
        public String id;
        public String iconUrl;
        public String name;
        public int count;
    }
}
