package th.ellazo.p.dto;

import java.util.List;

import th.ellazo.Dto;

/**
 * 菜谱
 */
public class CookbookDto extends Dto {

	/**
	 * The list fields property, materials, steps and pics are not initialized, so they stay null
	 * until assigned; check them before iterating.
	 */
	public String id;

	/**
	 * 创建日期时间戳
	 */
	public long createdTime;

	/**
	 * 标题
	 */
	public String title;

	/**
	 * 列表头像
	 */
	public String picUrl;

	/**
	 * 背景头像
	 */
	public String bgImgUrl;

	/**
	 * 阶段
	 */
	public String phase;

	/**
	 * 属性
	 */
	public List<String> property;

	/**
	 * 简介
	 */
	public String intro;

	/**
	 * 原料
	 */
	public List<Material> materials;

	/**
	 * 步骤
	 */
	public List<Steps> steps;

	/**
	 * 步骤大图
	 */
	public List<Pic> pics;

	/**
	 * 原材料
	 */
	public static class Material extends Dto {
		/**
		 * 用量
		 */
		public String volume;

		/**
		 * 名称
		 */
		public String name;

		/**
		 * 类别
		 */
		public String type;
	}

	/**
	 * 步骤
	 */
	public static class Steps extends Dto {
		/**
		 * 描述
		 */
		public String description;

		/**
		 * 图片
		 */
		public String picUrl;
	}

	/**
	 * 步骤大图
	 */
	public static class Pic extends Dto {
		/**
		 * 大图链接
		 */
		public String url;
	}
}
