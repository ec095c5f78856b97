package th.ellazo.p.dto;

import th.ellazo.Dto;

/**
 * 图片接口返回参数
 */
public class ImageDto extends Dto {
	/**
	 * 图片访问地址
	 */
	public String uriForAndroid;

	/**
	 * 图片网络地址
	 */
	public String picUrl;

	/**
	 * 标题
	 */
	public String title;

	/**
	 * 跳转地址
	 */
	public String link;
}
