/*
 * Platform names; their name() strings key the stored logins and fill UserInfo.platform.
 */
package General.ThirdLogin;

/** 第三方登录类型 */
public enum LoginType {
	Normal,
	Sina,
	QQ,
	WeiXin
}
