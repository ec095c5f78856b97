package th.ellazo.p.dto;

import java.io.File;

import th.ellazo.Dto;

/**
 * 道具类型传输对象
 */
public class ItemSpecDto extends Dto {
	/**
	 * RMT道具
	 */
	public static final String Treasure = "Treasure";
	
	/**
	 * 优惠道具
	 */
	public static final String Coupon = "Coupon";
	
	/**
	 * 任务道具
	 */
	public static final String TaskTool = "TaskTool";
	
	/**
	 * 道具类型ID
	 */
	public String id;

	/**
	 * 道具类型标识符
	 */
	public String code;

	/**
	 * 道具名称
	 */
	public String name;

	/**
	 * 道具描述
	 */
	public String description;

	/**
	 * 概率
	 */
	public Double probability;
	
	/**
	 * 列表图标
	 */
	public String iconForList;

	/**
	 * 详情图标
	 */
	public String iconForDetail;

	/**
	 * Local file for the detail icon, next to the iconForDetail string. Unlike ItemDto, this class
	 * leaves its string fields null by default and has no setters that filter null.
	 */
	public File iconForDetailFile;
	
	/**
	 * 商品详情的大背景图
	 */
	public String iconForTopBg;

	/**
	 * 有效期
	 */
	public DateIntervalDto validPeriod;

	/**
	 * 描述绑定说明
	 */
	public static class BindType {
		// 拾取绑定
		public static String BindOnPickup = "BindOnPickup";
		// 使用绑定
		public static String BindOnUse = "BindOnUse";
		// 无绑定
		public static String NoBind = "NoBind";
	}

	/**
	 * 描述道具所处的发布状态
	 */
	public static class ItemSpecApprovalState {
		// 通过
		public static String Approved = "Approved";
		// 等待
		public static String InProcess = "InProcess";
	}

	/**
	 * 绑定类型
	 */
	public String bindType;

	/**
	 * 审核状态
	 */
	public String approvalState;
	
	/**
	 * 道具类型
	 * 优惠：Coupon
	 * 充值：Treasure
	 * 任务道具：TaskTool
	 */
	public String itemType = null;
}
