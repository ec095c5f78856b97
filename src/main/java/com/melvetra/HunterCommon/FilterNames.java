/*
 * Holds the broadcast action strings shared across the app; a sender and its receiver must use the
 * same constant, or the IntentFilter will not match.
 */
package com.melvetra.HunterCommon;

/**
 * 定义IntentFilter中所有的代码
 * 
 */
public class FilterNames {

	/**
	 * Each value only needs to be unique; renaming one means changing every filter and sender that
	 * uses it, since matching is by exact string.
	 */
	public static final String FILTER_GUILD = "com.melvetra.treasurehunter.filter.guild";
	public static final String FILTER_STORE = "com.melvetra.treasurehunter.filter.store";
	public static final String FILTER_EGG_INFO = "com.melvetra.treasurehunter.filter.egginfo";
	public static final String FILTER_PROFILE_INFO = "com.melvetra.treasurehunter.filter.profileinfo";
	public static final String FILTER_PROFILE_MAIN = "com.melvetra.treasurehunter.filter.profilemain";
	public static final String FILTER_CIRCLE_MAIN = "com.melvetra.treasurehunter.filter.criclemain";	
	public static final String FILTER_DELBAR_ISSHOW = "com.melvetra.treasurehunter.filter.delbar_isshow"; // 控制删除Bar是否显示
	public static final String FILTER_OFF_ON = "com.melvetra.treasurehunter.filter.off_on"; // 控制上线和下线
	/**
	 * Differs in text from FILTER_DELBAR_ISSHOW, so a receiver registered for one of the two
	 * delete-bar actions never gets the other.
	 */
	public static final String FILTER_BAG_DELBAR_ISSHOW = "com.melvetra.bag.main.filter.delbar_isshow"; //控制道具删除Bar是否显示
	public static final String FILTER_SELECT_ITEM_RESULT = "com.melvetra.message.select_item.result"; //获取消息模块选择物品的结果
	/**
	 * Its value is a fully qualified class name rather than the filter-style prefix used by most
	 * constants above.
	 */
	public static final String FILTER_CARD_GROUP_ACTIVITY = "com.melvetra.HunterCommon.Profile.Exchange.card.CardGroupActivity";
	public static final String FILTER_SIGIN_SUCCESS = "com.melvetra.sigin_is_sucess"; //签到成功
	
	public static final String FILTER_SEX_LIST = "com.melvetra.get.sex.list"; //获取性别信息的筛选器

	public static final String FILTER_SHOW_SEND_LAYOUT = "com.melvetra.show.send_layout"; //显示发表帖子的布局
	
	public static final String FILTER_GAME_BOTTOM_TYPE = "com.melvetra.game_bottom_type"; //游戏底部类型的筛选器
	
	public static final String FILTER_OTHERS = "com.melvetra.treasurehunter.filter.others";  //其它消息
	
	public static final String FILTER_SPLASH_ADS = "cn.whonow.whonow.splash.ads";  //Loading界面广告通知


}
