/*
 * One share target with its icon, name, a URL, a touch URL and open flags.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class ShareLinkDto extends Dto {
    public String type;
    public String icon;
    public String name;
    public String url;
    public String url4Touch;
    public boolean isOpen;
    public boolean canOpen;
}
