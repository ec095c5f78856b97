package th.ellazo.p.dto;

import th.ellazo.Dto;

/**
 * 广告位
 */
public class AdSpaceDto extends Dto {
	/**
	 * 全屏闪屏
	 */
	public static final String SPLASH_KEY = "splash.fullScreen.global";
}
