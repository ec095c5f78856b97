/*
 * Asks a separately configured version server for the latest release, sending Api.AppName and
 * Api.AppVersion. newUri builds the http request root itself rather than extending BaseWs.
 */
package th.ellazo.p;

import th.ellazo.Api;
import th.ellazo.common.Ws;
import th.ellazo.p.dto.VersionDto;
import com.google.common.base.Preconditions;

public class VersionWs {

	public VersionDto getLastVersion() {
		// When Api.AppVersion is unset, this throws NullPointerException with a message before any
		// request is made. AppName is not checked.
		Preconditions.checkNotNull(Api.AppVersion, "请设置版本号");
		return newUri().addPath("/getLastVersion")//
				.addParameter("name", Api.AppName)//
				.addParameter("version", Api.AppVersion.toString())
				.get().getObject(VersionDto.class);
	}

	private static Ws.WsRequest newUri() {
		return ApiP.getWs().newRequest().setScheme("http").setHost(Api.HOST_HONG_FU).setPort(Api.PORT_HONG_FU)
				.addPath("/api/Version");
	}
}
