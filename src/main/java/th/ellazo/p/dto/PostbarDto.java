/*
 * Carries one post or reply with its author, source, text, timestamps, reply count and image
 * lists. thumbUris and imageUris have no initialiser, so they stay null unless set.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;

import th.ellazo.Dto;

public class PostbarDto extends Dto {
    public boolean success;
    public String userID;
    public String nickname;
    public String avatar;
    public String title;
    public String sourceID;
    public int sourceType;
    public String message;
    public String city;
    public String content;
    public long created;
    public long updated;
    public String key;
    public String id;
    public String replyTo;
    public int replies;
    public int replyType;
    public ArrayList<String> thumbUris;
    public ArrayList<String> imageUris;
}
