/*
 * Wraps the player account and inbox endpoints. Each method starts a WsRequest from
 * newPlayerUri(), adds a path and its parameters, sends it with post() or get(), and turns the
 * WsResponse into a DTO. The two third-party sign-in calls share fill, which appends the client
 * device fields under an "info." prefix. That step requires Api.AppVersion to be set before either
 * sign-in call runs. logout discards the reply, and deleteMessage hands back the raw WsResponse
 * instead of a DTO.
 */
package th.ellazo.p;

import java.io.File;

import com.google.gson.reflect.TypeToken;

import th.ellazo.Api;
import th.ellazo.common.Ws.WsRequest;
import th.ellazo.common.Ws.WsResponse;
import th.ellazo.p.dto.ClientInfoDto;
import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.PageDto;
import th.ellazo.p.dto.PlayerDto;
import th.ellazo.p.dto.UserMessageDto;
import com.google.common.base.Preconditions;

public class PlayerWs extends BaseWs {

    /**
     * 第三方登录
     */
    public InfoDto<PlayerDto> ssoLogin(String ssoUid, String ssoAccessToken, ClientInfoDto clientInfo, String ssoType) {
        // The SSO uid, access token and type go out as plain request parameters; the client device
        // fields are appended afterwards by fill.
        WsRequest request = newPlayerUri()
                .addPath("user/ssoLogin")
                .addParameter("ssoUid", ssoUid)
                .addParameter("ssoAccessToken", ssoAccessToken)
                .addParameter("ssoType", ssoType);
        fill(request, clientInfo);

        WsResponse response = request.post();

        // The anonymous TypeToken subclass keeps the generic type InfoDto<PlayerDto> at runtime so
        // the body can be mapped to it; a plain class literal would lose the PlayerDto argument.
        return response.getObject(new TypeToken<InfoDto<PlayerDto>>() {
        }.getType());
    }

    /**
     * 第三方注册
     */
    public InfoDto<PlayerDto> ssoRegister(String ssoUid, String ssoAccessToken, ClientInfoDto clientInfo, String ssoType, String username, File avatar) {
        // Takes the same parameters as ssoLogin plus username and the avatar File, which is
        // attached with addFileParameter rather than as text.
        WsRequest request = newPlayerUri()
                .addPath("user/ssoRegister")
                .addParameter("ssoUid", ssoUid)
                .addParameter("ssoAccessToken", ssoAccessToken)
                .addParameter("ssoType", ssoType)
                .addParameter("username", username)
                .addFileParameter("avatar", avatar);
        fill(request, clientInfo);

        WsResponse response = request.post();

        return response.getObject(new TypeToken<InfoDto<PlayerDto>>() {
        }.getType());
    }

    /**
     * Every clientInfo field is read directly, so a null clientInfo throws NullPointerException.
     * App name and version come from the static Api fields, not from clientInfo.
     */
    private WsRequest fill(WsRequest request, ClientInfoDto clientInfo) {
        // Guava's checkNotNull throws NullPointerException with this message when Api.AppVersion
        // is unset, before the toString() call below can fail without one.
        Preconditions.checkNotNull(Api.AppVersion, "请设置版本号");

        return request.addParameter("info.imsi", clientInfo.imsi)
                .addParameter("info.ipAdd", clientInfo.ipAdd)
                .addParameter("info.macAdd", clientInfo.macAdd)
                .addParameter("info.downloadChannel", clientInfo.downloadChannel)
                .addParameter("info.networkOperator", clientInfo.networkOperator)
                .addParameter("info.appName", Api.AppName)
                .addParameter("info.appVersion", Api.AppVersion.toString())
                .addParameter("info.deviceModel", clientInfo.deviceModel)
                .addParameter("info.osVersion", clientInfo.osVersion)
                .addParameter("info.cpu", clientInfo.cpu)
                .addParameter("info.rom", clientInfo.rom)
                .addParameter("info.ram", clientInfo.ram)
                .addParameter("info.widthPixels", clientInfo.widthPixels)
                .addParameter("info.heightPixels", clientInfo.heightPixels)
                .addParameter("info.deviceSerialNumber", clientInfo.deviceSerialNumber)
                .addParameter("info.deviceToken", clientInfo.deviceToken);
    }

    /**
     * 登出
     */
    public void logout() {
        WsRequest request = newPlayerUri()
                .addPath("user/logout");

        // The WsResponse is ignored; only the call itself matters to the caller.
        request.post();
    }

    /**
     * 获取个人信息
     */
    public PlayerDto getMyInfo() {
        WsRequest request = newPlayerUri()
                .addPath("user/getMyInfo");

        WsResponse response = request.get();

        // PlayerDto is not generic, so a class literal is enough here.
        return response.getObject(PlayerDto.class);
    }

    /**
     * 当前会话的消息列表
     */
    public PageDto<UserMessageDto> getMyMessage(long lastNumber) {
        WsRequest request = newPlayerUri()
                .addPath("message/inbox")
                .addParameter("lastNumber", lastNumber);

        WsResponse response = request.get();

        // Each call returns one PageDto of inbox messages, chosen by the lastNumber sent above.
        return response.getObject(new TypeToken<PageDto<UserMessageDto>>() {
        }.getType());
    }

    /**
     * 删除消息
     */
    public WsResponse deleteMessage(String id) {
        WsRequest request = newPlayerUri()
                .addPath("/message/delete")
                .addParameter("id", id);

        // The response is returned unparsed, so the caller reads the result itself.
        return request.get();
    }

}
