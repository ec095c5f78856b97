/*
 * Handles check-ins: asking whether a user checked in today, listing check-ins, scanning a code
 * and checking in at a place. Location goes out as coordinate.longitude and coordinate.latitude
 * read from a PointDto, so each method taking a point needs it non-null. Enum arguments are sent
 * by their constant name. Queries use GET, while scan and signIn use POST and map to
 * InfoDto<Void>.
 */
package th.ellazo.p;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import th.ellazo.common.Ws.WsRequest;
import th.ellazo.common.Ws.WsResponse;
import th.ellazo.p.dto.BooleanDto;
import th.ellazo.p.dto.CheckInDto;
import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.PageDto;
import th.ellazo.p.dto.PointDto;
import th.ellazo.p.dto.enums.DtoSexType;
import th.ellazo.p.dto.enums.DtoSignInSource;

/**
 * 签到
 */
public class SignInWs extends BaseWs {

    /**
     * 判断今日是否已经签到
     */
    public BooleanDto alreadySignedIn(DtoSignInSource source, String sourceId, String userId) {
        // source.name() is called without a null check, so source is required here, unlike in
        // getSignInList.
        WsRequest request = newPlayerUri()
                .addPath("/SignIn/hadSignedInToday")
                .addParameter("source", source.name())
                .addParameter("sourceId", sourceId)
                .addParameter("userId", userId);

        WsResponse response = request.get();
        return response.getObject(BooleanDto.class);
    }

    /**
     * 签到列表
     */
    @Deprecated
    public PageDto<CheckInDto> findByStore(String storeId, PointDto point, Long lastNumber) {
        // The generic PageDto<CheckInDto> Type is captured before the request is built.
        Type type = new TypeToken<PageDto<CheckInDto>>() {}.getType();
        WsRequest request = newPlayerUri()
                .addPath("/SignIn/findByStore")
                .addParameter("storeId", storeId)
                .addParameter("coordinate.longitude", point.getLongitude())
                .addParameter("coordinate.latitude", point.getLatitude())
                .addParameter("lastNumber", lastNumber);

        WsResponse response = request.get();
        return response.getObject(type);
    }

    /**
     * 签到列表
     */
    public PageDto<CheckInDto> getSignInList(DtoSignInSource source, String sourceId, PointDto point, Long lastNumber, DtoSexType gender) {
        Type type = new TypeToken<PageDto<CheckInDto>>() {}.getType();
        WsRequest request = newPlayerUri()
                .addPath("/SignIn/getSignInList")
                .addParameter("source", source == null ? null : source.name())
                .addParameter("sourceId", sourceId)
                .addParameter("coordinate.longitude", point.getLongitude())
                .addParameter("coordinate.latitude", point.getLatitude())
                .addParameter("lastNumber", lastNumber)
                .addParameter("gender", gender != null ? gender.name() : null);

        WsResponse response = request.get();
        return response.getObject(type);
    }

    /**
     * 扫码
     *
     * @param code  扫码值
     * @param point 定位信息
     * @return 扫码情况
     */
    public InfoDto<Void> scan(String code, PointDto point) {
        // InfoDto<Void> carries no payload beyond InfoDto's own fields.
        Type type = new TypeToken<InfoDto<Void>>() {
        }.getType();
        WsRequest request = newPlayerUri()
                .addPath("/SignIn/scan")
                .addParameter("coordinate.longitude", point.getLongitude())
                .addParameter("coordinate.latitude", point.getLatitude())
                .addParameter("code", code);

        WsResponse response = request.post();
        return response.getObject(type);
    }

    /**
     * 签到
     *
     * @param point 位置信息
     * @return 签到情况
     */
    public InfoDto<Void> signIn(String placeId, PointDto point, DtoSignInSource source) {
        Type type = new TypeToken<InfoDto<Void>>() {
        }.getType();
        // placeId and the coordinates are sent together with source, which must be non-null
        // because name() is called on it.
        WsRequest request = newPlayerUri()
                .addPath("/SignIn/signIn")
                .addParameter("coordinate.longitude", point.getLongitude())
                .addParameter("coordinate.latitude", point.getLatitude())
                .addParameter("placeId", placeId)
                .addParameter("source", source.name());

        WsResponse response = request.post();
        return response.getObject(type);
    }

}
