/*
 * Asks the version endpoint for the latest release, sending the app name and current version taken
 * from Api, and maps the reply to a VersionDto.
 */
package th.ellazo.s;

import th.ellazo.Api;
import th.ellazo.common.Ws;
import th.ellazo.p.dto.VersionDto;
import com.google.common.base.Preconditions;

/**
 * Does not extend SBaseWs; newUri repeats the same host setup but uses the /api/Version base path.
 */
public class SVersionWs {

    
    public VersionDto getLastVersion() {
        // Throws a NullPointerException with the given message when Api.AppVersion is unset,
        // before any request is built.
        Preconditions.checkNotNull(Api.AppVersion,"请设置版本号");

        return   newUri().
                addPath("/getLastVersion").
                addParameter("name",Api.AppName).
                addParameter("version",Api.AppVersion.toString()).
                get().
                getObject(VersionDto.class);
    }

    static protected Ws.WsRequest newUri() {
        return ApiS.getWs().newRequest()
                .setScheme("http")
                .setHost(Api.HOST_HONG_FU)
                .setPort(Api.PORT_HONG_FU)
                .addPath("/api/Version");
    }

}
