/*
 * Plain profile record for one login; sex is SEX_MALE or SEX_FEMALE and defaults to female.
 */
package General.ThirdLogin;

public class UserInfo {
	public static final int SEX_MALE = 1;
	public static final int SEX_FEMALE = 2;
	/** 用户账号来源平台，LoginType的名称 */
	public String platform;
	public String openId;
	/** 访问授权码 */
	public String accessToken;
	public String nickname;
	public String iconUrl;
	/** 性别 */
	public int sex = SEX_FEMALE;

}
