/*
 * A rectangle given by its south-west and north-east points. Both are set only in the constructor,
 * and there are no setters.
 */
package th.ellazo.p.dto;

/**
 * 地理范围
 */
public class GeoBoundsDto {
	/**
	 * 西南
	 */
	private PointDto southWest;

	/**
	 * 东北
	 */
	private PointDto northEast;

	public PointDto getSouthWest() {
		return southWest;
	}

	public PointDto getNorthEast() {
		return northEast;
	}

	public GeoBoundsDto(PointDto southWest, PointDto northEast) {
		this.southWest = southWest;
		this.northEast = northEast;
	}
}
