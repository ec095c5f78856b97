/*
 * Carries a player's public profile, gold and new message count.
 */
package th.ellazo.p.dto;

import com.google.gson.Gson;

import th.ellazo.Dto;

public class PlayerDto extends Dto {
    public String id;
    public String avatar;
    public String username;
    public long registerDate;
    public int gold = 0;
    public int newMessageCount;

    /**
     * Renders this object as JSON through a Gson instance built anew on each call.
     */
    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this, PlayerDto.class);
    }
}
