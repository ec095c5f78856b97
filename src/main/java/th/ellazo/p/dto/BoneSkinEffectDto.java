/*
 * Carries a list of skin effects, each with an id, descriptions, a skin name and a validity
 * timestamp.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;

/**
 * 皮肤效果相关
 */
public class BoneSkinEffectDto extends Dto {
	/**
	 * Starts empty rather than null, so callers can append without a null check.
	 */
	public List<SkinEffectDto> skineffects = new ArrayList<SkinEffectDto>();

	// 皮肤效果
	public static class SkinEffectDto extends Dto {
		/**
		 * 皮肤类型 0:动作包.1:特效包
		 */
		public String id;
		/**
		 * 皮肤描述
		 */
		public String effectDesc;
		/**
		 * 动作描述
		 */
		public String actionDesc;
		/**
		 * 过期时间
		 */
		public long validity;
		/**
		 * 皮肤名称
		 */
		public String skinName;
	}
	
}
