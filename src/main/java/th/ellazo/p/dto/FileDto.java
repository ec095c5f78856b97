/*
 * Describes a downloadable file by URL, MD5 hash and length, all set through the one constructor.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

//文件信息
public class FileDto extends Dto {
	public String url;
	public String md5;
	public Integer length;

	public FileDto(String url, String md5, Integer length) {
		this.url = url;
		this.md5 = md5;
		this.length = length;
	}
}
