/*
 * Holds the fields of an order query response, all as strings, so amounts, dates and codes are
 * kept exactly as received, with no parsing.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

public class QueryOrderRspDto extends Dto {

	/**
	 * 版本号
	 */
	public String version;

	/**
	 * 交易类型
	 */
	public String transType;

	/**
	 * 交易状态
	 */
	public String queryResult;

	/**
	 * 银联交易流水号
	 */
	public String cupsQid;

	/**
	 * 清算日期
	 */
	public String settleDate;

	/**
	 * 银联全球交易流水号
	 */
	public String cupsTraceNum;

	/**
	 * 清算金额
	 */
	public String setlAmt;
	
	/**
	 * 银联交易返回码
	 */
	public String cupsRespCode;

	/**
	 * 银联交易返回说明
	 */
	public String cupsRespDesc;

	/**
	 * 银联全球交易时间
	 */
	public String cupsTraceTime;

	/**
	 * 商户名称
	 */
	public String application;
}
