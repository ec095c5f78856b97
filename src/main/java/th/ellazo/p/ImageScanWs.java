/*
 * Client wrappers for the image and QR-code scan endpoints. Each method builds a request from
 * newPlayerUri, adds a path and at most one parameter, sends it by GET or POST, and parses the
 * reply into an ImageScanDto or ImageScanDto2.
 */
package th.ellazo.p;

import th.ellazo.p.dto.ImageScanDto;
import th.ellazo.p.dto.ImageScanDto2;

public class ImageScanWs extends BaseWs {

	/**
	 * 根据imageScanId获取扫描结果
	 */
	@Deprecated
	public ImageScanDto get(String denImageScanId) {
		return newPlayerUri().addPath("/ImageScan/get")
				.addParameter("imageScanId", denImageScanId).post()
				.getObject(ImageScanDto.class);
	}

	/**
	 * 根据partId提交扫描请求
	 */
	public ImageScanDto2 get2(String partId) {
		return newPlayerUri().addPath("/ImageScan/scan")
				.addParameter("partId", partId).post().getObject(ImageScanDto2.class);
	}

    public ImageScanDto2 getDefault() {
        return newPlayerUri().addPath("/ImageScan/getDefault").get().getObject(ImageScanDto2.class);
    }
    
	/**
	 * 提交二维码内容进行扫描
	 */
	public ImageScanDto2 getUri(String code) {
		return newPlayerUri().addPath("/qrcode/scan")
				.addParameter("code", code).post().getObject(ImageScanDto2.class);
	}

}
