/*
 * Holds a user's profile: avatar, background image, contact details, sex with its visibility flag,
 * birthday, registration date and wnNo, plus share links that start as an empty list.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

public class UserDto {
    public String id;
    public String avatar;
    //背景图
    public String bgImage;
    public List<ShareLinkDto> shareLinks = new ArrayList<ShareLinkDto>();
    public String username;
    public String tel;
    public boolean mobileBinded;

    public String email;
    public String sex;
    public boolean isOpenSex;
    public String birthday;
    public long registerDate;
    public long wnNo;
}
