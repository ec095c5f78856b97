/*
 * Boxed Double fields, so a missing coordinate stays null rather than 0; the getters return them
 * unchanged.
 */
package th.ellazo.p.dto;

import th.ellazo.Dto;

/**
 * A map point; sent as coordinate.latitude / coordinate.longitude and read from server JSON.
 */
public class PointDto extends Dto {
	public Double latitude;
	public Double longitude;

	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}
}
