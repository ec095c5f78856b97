/*
 * Wraps the TV-related endpoints, each a single GET or POST whose reply getObject turns into a DTO
 * or a typed list. Two request roots are used: the QR code, transfer and /tvepg/get calls start
 * from newPlayerUri, while getTVHome, getTVSiger and getTvTaskNoticeDto start from newTvPlayerUri.
 * Changing one root therefore does not move the other calls.
 */
package th.ellazo.p;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import th.ellazo.p.dto.TVEPGDto;
import th.ellazo.p.dto.TVQRCodeDto;
import th.ellazo.p.dto.TVQRCodeResultDto;
import th.ellazo.p.tv.dto.TVHomeDto;
import th.ellazo.p.tv.dto.TVSigerDto;
import th.ellazo.p.tv.dto.TaskNoticeDto;

public class TVWs extends BaseWs {

    /**
     * 获取传递物品二维码
     */
    public TVQRCodeDto getTransferItemQRCode(String tvAccountUserName) {
        return newPlayerUri().addPath("/TV/getTransferItemQRCode")//
                .addParameter("tvAccountUserName", tvAccountUserName)//

                .get().getObject(TVQRCodeDto.class);

    }

    /**
     * Sent as POST with the code and the mobile account's user name and password as parameters.
     * The outcome comes back as a TVQRCodeResultDto.
     */
    public TVQRCodeResultDto transferItems(String code, String mobileAccountUserName, String mobileAccountPassword) {
        return newPlayerUri().addPath("/TV/transferItems")//
                .addParameter("code", code)//
                .addParameter("mobileAccountUserName", mobileAccountUserName)//
                .addParameter("mobileAccountPassword", mobileAccountPassword)
                .post().getObject(TVQRCodeResultDto.class);

    }

    public List<TVEPGDto> getTVEPG() {
        Type listType = new TypeToken<List<TVEPGDto>>() {
        }.getType();

        return newPlayerUri().addPath("/tvepg/get")//

                .get().getObject(listType);
    }


    //推送TV epg信息
    public TVHomeDto getTVHome() {
        return newTvPlayerUri().addPath("/epg/get")//
                .get().getObject(TVHomeDto.class);

    }

    //TV 时间表
    public List<TVSigerDto> getTVSiger() {
        Type listType = new TypeToken<List<TVSigerDto>>() {
        }.getType();

        // The path comes from the constant TVSigerDto.URL rather than a literal, so changing that
        // constant changes this request too.
        return newTvPlayerUri().addPath(TVSigerDto.URL)//
                .get().getObject(listType);
    }

    //TV 大屏 小屏 的通知
    public List<TaskNoticeDto> getTvTaskNoticeDto() {
        Type listType = new TypeToken<List<TaskNoticeDto>>() {
        }.getType();

        return newTvPlayerUri().addPath("/taskNotice/get")//
                .get().getObject(listType);
    }


}
