/*
 * Describes a game category with its source, page tags and subcategories. A class-wide list holds
 * three known page tags.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;

//游戏分类
public class CategoryDto extends Dto {
	/**
	 * One list shared by every instance, filled once when the class loads. It is public and can be
	 * changed.
	 */
	public static List<String> pageTagList = new ArrayList<String>();
	
	static{
		pageTagList.add("game");
		pageTagList.add("normal");
		pageTagList.add("default");
	}
	
	public String sourceType;
	public String sourceId;
	public String parentPageTag;
	public String title;
	public String pageTag;
	
	/**
	 * Starts empty. Each entry has the parent's fields except this list.
	 */
	public List<SubCategoryDto> subCategorys = new ArrayList<SubCategoryDto>();
	
	public static class SubCategoryDto extends Dto{
		public String parentPageTag;
		public String title;
		public String sourceType;
		public String sourceId;
		public String pageTag;
	}
	
	public static class PlayerCategoryDto extends Dto {
		public String sourceType;
		public String sourceId;
		public String parentPageTag;
		public String title;
		public String pageTag;
	}
}
