/*
 * Wraps a single ImageDto as the advertisement interface's returned data.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

/**
 * 广告接口返回数据
 */
public class AdvertisementDto extends Dto {

	public ImageDto image;

}
