/*
 * Tells an image-scan client where its config, OCR data and resource package are, each paired with
 * an MD5 hash. It also lists target-name to resource-path mappings.
 */
package th.ellazo.p.dto;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.Dto;

public class ImageScanDto extends Dto {

	public List<NameShowMaps> nameShowMaps = new ArrayList<NameShowMaps>();

	/**
	 * 资源存储URL
	 */
	public String resUrl;

	/**
	 * config文件位置
	 */
	public String xmlUri;

	/**
	 * config文件MD5 hash
	 */
	public String xmlMD5;

	/**
	 * ocr dat文件位置
	 */
	public String datUri;

	/**
	 * ocr dat文件MD5 hash
	 */
	public String datMD5;

	/**
	 * 资源包MD5 hash
	 */
	public String resMD5;

	public static class NameShowMaps extends Dto {

		/**
		 * 显示名称
		 */
		public String targetName;

		/**
		 * 资源路径
		 */
		public String source;

		/**
		 * Both values are stored as given, without checks.
		 */
		public NameShowMaps(String targetName, String source) {
			this.targetName = targetName;
			this.source = source;
		}
	}

}
