/*
 * A StoreDto that adds a current-status string for the detail template.
 */
package th.ellazo.p.dto;

public class ChannelDto extends StoreDto {
	/**
	 * 详情模板
	 */
	public String currentStatus;
}
