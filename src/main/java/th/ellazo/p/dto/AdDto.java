/*
 * Describes one advertisement. The type is kept as a string and is read or written through the
 * DtoAdType accessors below.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;
import th.ellazo.p.dto.enums.DtoAdType;

public class AdDto extends Dto {
	public String name;

	/**
	 * 广告类型
	 */
	public String adType;

	/**
	 * 广告的游戏说明
	 */
	public String description;

	/**
	 * 静态广告图片
	 */
	public String image;

	/**
	 * 用于AdType=Special时，本地判断是否已安装该应用显示更新/启动
	 */
	public String sourceId;

	/**
	 * 跳转链接，为空的话，说明是现实游戏的广告，直接显示description即可
	 * Tts:11:tts://
	 * Flash:15:flash://10856
	 */
	public String url;
	
	/**
	 * 点击量 
	 */
	public long playCount;
	
	/**
	 * 广告是否显示(视野图标)
	 */
	public boolean accessable;
	
	/**
	 * Stores the enum constant's name, so a null argument throws NullPointerException.
	 */
	public void setAdType(DtoAdType adType){
		this.adType = adType.name();
	}

	/**
	 * Converts the stored name back with DtoAdType.valueOf, passing null as the second argument.
	 */
	public DtoAdType getAdType(){
		return DtoAdType.valueOf(this.adType, null);
	}
}
