/*
 * Game details plus paging data and nested records. As an InfoDto with Void data, its data field
 * can hold only null.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

public class GameDto extends InfoDto<Void> {

	/**
	 * 游戏ID
	 */
	public String gameId;

	/**
	 * 游戏名字
	 */
	public String displayName;

	/**
	 * 游戏详情图标
	 */
	public String iconForDetail;

	/**
	 * 游戏列表图片（正方形）
	 */
	public String iconForList;

	/**
	 * 头像
	 */
	public String avatar;
	
	/**
	 * 游戏图片
	 */
	public List<String> images;

	/**
	 * 游戏描述
	 */
	public String description;
	
	/**
	 * 安卓下载地址（粉丝）
	 */
	public String androidUrl;
	
	/**
	 * 安卓语音包（粉丝）
	 */
	public String androidPackage;
	
	/**
	 * 苹果下载地址（粉丝）
	 */
	public String iosUrl;
	
	/**
	 * 苹果语音包（粉丝）
	 */
	public String iosPackage;
	
	public long total;
	public String firstNumber;
	public String lastNumber;
	public boolean hasMore;
	public int max;
	public int start;
	public int score;
	public String playerId;
	public int stamina;
	
	/**
	 * Both nested GameDto lists start empty. Friends' records are kept apart from the general
	 * ones.
	 */
	public List<GameDto> records_friends = new ArrayList<GameDto>();

	public List<GameDto> records = new ArrayList<GameDto>();
	
	/**
	 * Start of the following page: start 20 with max 10 gives 30.
	 */
	public int nextStart(){
		return start + max;
	}
}
