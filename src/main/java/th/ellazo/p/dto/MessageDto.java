/*
 * Carries one chat or system message with its sender and receiver, its attachments and its linked
 * tasks, plus string constants for its type, subtype and query direction. The four list fields
 * start empty rather than null, so code can append items, task links, players or sent items
 * without a null check. Type and subtype are plain strings, so a value outside the nested
 * constants is stored unchanged.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;

public class MessageDto extends Dto {
    public String id;
    public String chatId;
    public String receiverId;
    public String receiver;
    public String senderId;
    public String senderSex;
    public String sender;
    /**
     * Boxed but set to false at creation, so it is non-null unless null is assigned; isMe has no
     * initialiser and starts null.
     */
    public Boolean isAdmin = false;
    public String topic;
    public String messageType;
    public String subType;
    public String content;
    public long sendDate;
    public long endDate;
    public boolean read;
    public boolean accepted;
    public String icon;
    public Boolean isMe;
    public int memNum;
    public int gold = 0;
    public List<ItemLinkDto> items = new ArrayList<ItemLinkDto>();
    public List<TaskLinkDto> taskLinks = new ArrayList<TaskLinkDto>();
    public List<PlayerDto> players = new ArrayList<PlayerDto>();
    public List<ItemDto> sendItems = new ArrayList<ItemDto>();

    /**
     * Each value here equals its constant name; the fields are static but not final.
     */
    public static class MessageType {
        public static String System = "System";
        public static String Normal = "Normal";
        public static String Hot = "Hot";
        public static String Task = "Task";

        public static String MessageList = "MessageList";
        public static String MessageDetail = "MessageDetail";
        public static String Refresh = "Refresh";
    }

    public static class MessageSubType {
        public static final String TaskInviteMessage = "TaskInviteMessage";
        public static final String GroupMessage = "GroupMessage";
        public static final String UserMessage = "UserMessage";
        public static final String GroupInviteMessage = "GroupSystemMessage";
        public static final String FriendRequestMessage = "FriendRequestMessage";
        public static final String ItemDetail = "ItemDetail";
    }

    public static class QueryDirectionType {
        public static final String Next = "Next";
        public static final String Previous = "Previous";
    }


}
