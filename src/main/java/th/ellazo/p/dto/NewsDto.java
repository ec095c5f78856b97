/*
 * Holds one news or inbox entry for a player: title, content, icons, a link and category strings,
 * with nested constants naming the inbox kinds. createdTime is boxed and may be null, while isRead
 * is an int that starts at 0.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class NewsDto extends Dto {
    public String id;

    public String playerId;

    public String title;

    public String msgType;

    public String subType;

    public String content;

    public String icon;

    public String cat;

    public String type;

    public Long createdTime;

    public String link;
    public String tagIcon;
    public int isRead;

    public static class InboxType {
        public static final String Guild = "Guild";
        public static final String UserMessage = "UserMessage";
        public static final String GroupMessage = "GroupMessage";
        public static final String FriendRequest = "FriendRequest";
    }
}
