/*
 * Image-scan setup in which the recognition config, recognition data and resource package are each
 * a FileDto with URL, MD5 and length. It also carries config text, a page URI and a list of box
 * parts.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;

public class ImageScanDto2 extends Dto {
	/**
	 * 识别地址
	 */
	public FileDto xml;

	/**
	 * 识别数据
	 */
	public FileDto dat;

	/**
	 * 资源包地址
	 */
	public FileDto resource;

	public String configText;

	/**
	 * 配置信息
	 */
	public List<BoxPartDto> parts = new ArrayList<BoxPartDto>();

	/**
	 * 页面地址
	 */
	public String uri;

	public static class BoxPartDto extends Dto {
		public String id;
		
		/**
		 * 零件名称
		 */
		public String name;
		
		public String configText;
		
		public String configTextForOldVersion;
		
		/**
		 * 零件图标
		 */
		public String icon;
		
		/**
		 * 零件标题
		 */
		public String title;
		
		/**
		 * 零件简介
		 */
		public String summary;
		
		public String url;

		/**
		 * Sets only id, name and configText. Icon, title, summary, url and configTextForOldVersion
		 * stay null until assigned.
		 */
		public BoxPartDto(String id, String name, String configText) {
			super();
			this.id = id;
			this.name = name;
			this.configText = configText;
		}
	}
}
