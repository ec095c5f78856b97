/*
 * Reads and clears a player's show content and lists show items through requests built from
 * newPlayerUri(). getShow and get2 send the same playerId to /Show/get and /Show/get2 and both map
 * to ShowDto. cleanAll posts with no parameters. getTip and getAllSkinItemList use GET. Methods
 * with generic results build their Type from a TypeToken before the request.
 */
package th.ellazo.p;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import th.ellazo.common.Ws.WsRequest;
import th.ellazo.common.Ws.WsResponse;
import th.ellazo.p.dto.GameDto;
import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.PageDto;
import th.ellazo.p.dto.ShowDto;
import th.ellazo.p.dto.ShowItemDto;

/**
 * 展示
 */
public class ShowWs extends BaseWs {

    /**
     * 即将废弃
     * 获取展示内容
     *
     * @param playerId 玩家信息
     * @return 玩家展示内容
     */
    @Deprecated
    public ShowDto getShow(String playerId) {
        WsRequest request = newPlayerUri()
                .addPath("/Show/get")
                .addParameter("playerId", playerId);

        // This read is sent with POST, as get2 and cleanAll are, so playerId travels in a POST
        // request.
        WsResponse response = request.post();
        return response.getObject(ShowDto.class);
    }

    /**
     * 替换get方法
     * 获取展示内容
     *
     * @param playerId 玩家信息
     * @return 玩家展示内容
     */
    public ShowDto get2(String playerId) {
        WsRequest request = newPlayerUri()
                .addPath("/Show/get2")
                .addParameter("playerId", playerId);

        WsResponse response = request.post();
        return response.getObject(ShowDto.class);
    }

    /**
     * 清除展示内容
     *
     * @return 返回接口结果
     */
    public InfoDto<String> cleanAll() {
        // InfoDto<String> is generic, so the Type is captured here for the mapping at the end.
        Type type = new TypeToken<InfoDto<String>>() {
        }.getType();
        WsRequest request = newPlayerUri()
                .addPath("/Show/cleanAll");

        WsResponse response = request.post();
        return response.getObject(type);
    }

    /**
     * 游戏提示内容
     *
     * @return 游戏提示内容
     */
    public GameDto getTip() {
        WsRequest request = newPlayerUri()
                .addPath("/Show/getTip");

        WsResponse response = request.get();
        // GameDto is not generic, so a class literal is enough.
        return response.getObject(GameDto.class);
    }

    /**
     * 所有展示道具列表
     *
     * @return 皮肤列表
     */
    public PageDto<ShowItemDto> getAllSkinItemList(String queryDirectionType, String lastNumber) {
        Type type = new TypeToken<PageDto<ShowItemDto>>() {
        }.getType();
        // Both paging arguments are Strings here, unlike the numeric lastNumber in other calls,
        // and are passed through unchanged.
        WsRequest request = newPlayerUri()
                .addPath("/Show/findAllShowItems")
                .addParameter("queryDirectionType", queryDirectionType)
                .addParameter("lastNumber", lastNumber);

        WsResponse response = request.get();
        return response.getObject(type);
    }

}
