package th.ellazo.p.dto;

import th.ellazo.Dto;

//客户端的终端信息（例如：设备、版本号等）
public class ClientInfoDto extends Dto {
	/**
	 * 应用名称
	 */
	public String appName;

	/**
	 * 应用版本
	 */
	public String appVersion;

	/**
	 * cpu信息
	 */
	public String cpu;

	/**
	 * 设备型号
	 */
	public String deviceModel;

	/**
	 * 序列号
	 */
	public String deviceSerialNumber;

	/**
	 * Ios设备令牌
	 */
	public String deviceToken;

	/**
	 * 下载渠道
	 */
	public String downloadChannel;

	/**
	 * 屏幕高度
	 */
	public Integer heightPixels;

	/**
	 * imei机器码
	 */
	public String imei;

	/**
	 * imsi机器码
	 */
	public String imsi;

	/**
	 * IP地址
	 */
	public String ipAdd;

	/**
	 * MAC地址
	 */
	public String macAdd;

	/**
	 * 运营商
	 */
	public String networkOperator;

	/**
	 * 操作系统版本
	 */
	public String osVersion;

	/**
	 * 内存
	 */
	public Long ram;

	/**
	 * 存储
	 */
	public Long rom;

	/**
	 * 屏幕宽度
	 */
	public Integer widthPixels;
}
