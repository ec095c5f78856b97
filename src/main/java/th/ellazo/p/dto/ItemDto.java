/*
 * An item as shown to users, with display strings, type, validity, use result, scratch card,
 * count, exchange conditions and shelf details. Most display strings start as "" and their setters
 * ignore null, so setters never make them null. Direct field writes still can. The nested
 * validPeriod, useOperation and scratchCard objects are created up front.
 */
package th.ellazo.p.dto;

import java.util.List;

import th.ellazo.Dto;

/**
 * The Treasure, Coupon and TaskTool constants repeat ItemSpecDto's values for itemType, which
 * starts null.
 */
public class ItemDto extends Dto {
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
	 * 道具ID
	 */
	public String id = "";

	/**
	 * 道具编码
	 */
	public String code;

	/**
	 * 道具名字
	 */
	public String name = "";
	
	/**
	 * 列表图标
	 */
	public String iconForList = "";

	/**
	 * 详情图标
	 */
	public String iconForDetail = "";
	
	/**
	 * 商品详情的大背景图
	 */
	public String iconForTopBg = "";

	/**
	 * 道具描述
	 */
	public String description = "";

	/**
	 * 道具类型
	 * 优惠：Coupon
	 * 充值：Treasure
	 * 任务道具：TaskTool
	 */
	public String itemType = null;

	/**
	 * 道具类型信息
	 */
	public ItemSpecDto itemSpec;

	/**
	 * 有效期
	 */
	public DateIntervalDto validPeriod = new DateIntervalDto();
	
	/**
	 * 是否为会员道具
	 */
	public boolean isMember;

	/**
	 * 使用道具后的结果
	 */
	public OperationDto useOperation = new OperationDto();

	/**
	 * 刮刮卡
	 */
	public ScratchCard scratchCard = new  ScratchCard();

	/**
	 * 数量
	 */
	public int count;

	/**
	 * 兑换条件
	 */
	public ConditionsDto exchangeConditions;

	/**
	 * 原始数量
	 */
	public int originalCount;
	
	/**
	 * 是否已读
	 */
	public boolean read;
	
	/**
	 * 来源
	 */
	public String from = "";
	
	/**
	 * 是否绑定
	 */
	public boolean soulbound;
	
	/**
	 * 在网店上架时间
	 */
	public Long onShelfTime;
	
	/**
	 *  最小使用等级
	 */
	public int minUseLevel;
	
	/**
	 * 轮播图
	 */
	public List<String> images;
	
	/**
	 * A null argument is ignored, so name keeps its previous value, which is "" at first.
	 */
	public void setName(String name){
		if(name!=null){
			this.name = name;
		}
	}
	
	public void setIconForDetail(String iconForDetail){
		if(iconForDetail!=null){
			this.iconForDetail = iconForDetail;
		}
	}
	
	public void setIconForList(String iconForList){
		if(iconForList!=null){
			this.iconForList = iconForList;
		}
	}
	
	public void setIconForTopBg(String iconForTopBg){
		if(iconForTopBg!=null){
			this.iconForTopBg = iconForTopBg;
		}
	}
	
	public void setDescription(String description){
		if(description!=null){
			this.description = description;
		}
	}
	
	/**
	 * Uses the same null guard as the other setters: setFrom(null) leaves from unchanged.
	 */
	public void setFrom(String from){
		if(from!=null){
			this.from = from;
		}
	}

	/**
	 * 刮刮卡配置
	 */
	public static class ScratchCard extends Dto {
		/**
		 * 上方图标
		 */
		public String upIcon;

		/**
		 * 下方图标
		 */
		public String downIcon;
	}
}
