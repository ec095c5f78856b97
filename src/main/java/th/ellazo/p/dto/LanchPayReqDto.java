package th.ellazo.p.dto;

import th.ellazo.Dto;

/**
 * 支付请求信息
 */
public class LanchPayReqDto extends Dto {

	/**
	 * 平台ID
	 */
	public String id;

	/**
	 * 版本
	 */
	public String version;

	/**
	 * 商户
	 */
	public String merchantId;

	/**
	 * 应用
	 */
	public String application;

	/**
	 * 订单号
	 */
	public String merchantOrderId;

	/**
	 * 签名
	 */
	public String sign;

	/**
	 * 订单时间
	 */
	public String merchantOrderTime;
}
