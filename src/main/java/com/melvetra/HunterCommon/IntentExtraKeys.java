/*
 * Keys and type codes put into Intent extras when one activity starts another; the sending and
 * receiving activities must use the same constant to find a value.
 */
package com.melvetra.HunterCommon;

/**
 * Activity之间跳转时传递的Key值
 * 
 */
public class IntentExtraKeys {
	/**
	 * TYPE_CODE_0 to TYPE_CODE_6 are the plain integers 0 through 6 in order, with no further
	 * meaning fixed here.
	 */
	public final static int TYPE_CODE_0 = 0x00;
	public final static int TYPE_CODE_1 = 0x01;
	public final static int TYPE_CODE_2 = 0x02;
	public final static int TYPE_CODE_3 = 0x03;
	public final static int TYPE_CODE_4 = 0x04;
	public final static int TYPE_CODE_5 = 0x05;
	public final static int TYPE_CODE_6 = 0x06;
	
	/**
	 * Each key is a separate string; two constants with equal text read and write the same extra,
	 * so new keys need text not used elsewhere.
	 */
	public final static String SUB_VIEW = "_sub_view";
	public final static String SUB_ID = "_sub_id";
	public final static String ITEM_STORE = "_item_store";
	public final static String ITEM_GUILD = "_item_guild";
	public final static String ITEM_ACTIVITY = "_item_activity";
	public final static String ITEM_EGG_INFO = "_item_egg_info";
	public final static String ITEM_PROFILE_INFO = "_item_profile_info";
	public final static String ITEM_INFO_TYPE = "_item_info_type";
	public final static String ITEM_PROFILE_BIRTHDAY = "_item_profile_birthDay";
	public final static String ITEM_PROFILE_GET_BIND = "_item_profile_Get_Bind";
	public final static String ITEM_PROFILE_UNBIND = "_item_profile_UnBind";
	public final static String ITEM_PROFILE_SHARE_QQ = "_item_profile_Share_QQ";
	public final static String ITEM_PROFILE_SHARE_SINA = "_item_profile_Share_Sina";
	public final static String ITEM_SELECT_NUM = "_item_select_num";
	public final static String ITEM_BTN_ISSHOW = "_item_btn_isshow";
	public final static String ITEM_MSG_DEL = "_item_msg_del";
	
	/**
	 * Has the same text as ITEM_BTN_ISSHOW, so both constants name one extra and a value put under
	 * either is read back through the other.
	 */
	public final static String ITEM_BTN_ISSHOW_2 = "_item_btn_isshow";
	public final static String ITEM_SELECT_FRIENDS_NUM = "_item_select_friends_num";
	public final static String ITEM_FRIENDS_DEL = "_item_friends_del";
	public final static String ITEM_REFRESH_DATE = "_item_refresh_date";
	
	public final static String QR_OFF_TV = "_qr_off_tv";
	public final static String QR_FLASH_TV = "_qr_flash_tv";
	
	/**
	 * Three distinct keys, so a receiver must read each result field on its own.
	 */
	public final static String ITEM_RESULT = "_item_result";
	public final static String ITEM_RESULT_NUM = "_item_result_num";
	public final static String ITEM_RESULT_ITEMID = "_item_result_itemid";
	
	public final static String ITEM_GUILD_SIGIN = "_item_guild_sigin";
	public final static String ITEM_GUILD_SIGIN_TYPE = "_item_guild_sigin_type";
	
	public final static String ITEM_RESULT_QUEST = "_item_result_quest";	
	
	/**
	 * The topic keys are separate extras for the send layout and for the reply item's id, its
	 * position and the item itself.
	 */
	public final static String ITEM_TOPIC_SEND_LAYOUT = "_item_topic_send_layout";
	public final static String ITEM_TOPIC_REPLY_ITEM_ID = "_item_topic_reply_item_id";
	public final static String ITEM_TOPIC_REPLY_ITEM_POSITION = "_item_topic_reply_item_position";
	public final static String ITEM_TOPIC_REPLY_ITEM = "_item_topic_reply_item";
	
	public final static String BOTTOM_TYPE = "_bottom_type";
	
	public final static String ITEM_OTHERS = "_item_others";
}
