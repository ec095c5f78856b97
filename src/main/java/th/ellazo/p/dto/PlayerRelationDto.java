/*
 * Relation flags for a player: isFriend, which may be null, and isMe.
 */
package th.ellazo.p.dto;

public class PlayerRelationDto {
    public Boolean isFriend;
    public boolean isMe;
}
