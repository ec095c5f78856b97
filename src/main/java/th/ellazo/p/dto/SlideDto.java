/*
 * One slide with a picture, a link, a chat name, live and scan flags and a guild view URI.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class SlideDto extends Dto {
    public String title;
    public String picUrl;
    public String link;
    public String chatName;
    public boolean isLive;
    public boolean hasQRCode;
    public boolean hasImageScan;
    public String guildViewUri;

    //商圈ID
    public String guildId;
}
