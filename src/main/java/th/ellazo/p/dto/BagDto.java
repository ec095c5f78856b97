/*
 * A paged list of ItemDto entries plus a deprecated slot count that defaults to 16.
 */
package th.ellazo.p.dto;

public class BagDto extends PageDto<ItemDto> {

	/**
	 * 背包大小
	 */
	@Deprecated
	public int slots = 16;
}
