/*
 * Result of a single sign-on login: a numeric status code and an info text.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class SSOLoginDto extends Dto {

	/**
	 * 状态码
	 */
	public int status_code;
	/**
	 * 返回信息
	 */
	public String info;
}
