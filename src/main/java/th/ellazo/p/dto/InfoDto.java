/*
 * A response wrapper carrying a message, an optional link, a title, share text, deprecated
 * new-version fields and a typed data payload.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class InfoDto<T> extends Dto {

	/**
	 * 提示信息（文字）
	 */
	public String info;

	/**
	 * 提示后可跳转到新增加的视图
	 */
	public LinkDto link;

	/**
	 * 提示信息（用于通知页面时，该字段为页面标题）
	 */
	public String infoTitle;

	/**
	 * 是否存在新版本
	 */
	@Deprecated
	public String newVersion;

	/**
	 * 新版本下载链接
	 */
	@Deprecated
	public String newVersionUrl;

	/**
	 * 分享内容
	 */
	public String shareInfo;

	/**
	 * 提示信息（数据）
	 */
	public T data;

	public InfoDto(String info, T data) {
		super();
		this.data = data;
		this.info = info;
	}

	public InfoDto(String info) {
		super();
		this.info = info;
	}

	/**
	 * Leaves every field null. GameDto's implicit constructor goes through this one.
	 */
	public InfoDto() {

	}
}
