/*
 * Group-chat operations keyed by chatId: reading group info and messages, sending, quitting,
 * renaming the topic, and inviting or removing members. Each call starts from newPlayerUri,
 * attaches chatId and any extra fields, then GETs or POSTs. The reply is decoded through a Gson
 * TypeToken so that generic list and page types survive erasure. Calls that take several member
 * ids loop over them and add each id under the same parameter name.
 */
package th.ellazo.p;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import th.ellazo.common.Ws;
import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.MessageDto;
import th.ellazo.p.dto.PageDto;

public class MessageGroupWs extends BaseWs {
    
    /**
     * 获取群组信息。
     */
    public List<MessageDto> getInfo(String chatId) {
        Type type = new TypeToken<List<MessageDto>>() {
        }.getType();
        return newPlayerUri().addPath("/MessageGroup/getInfo").addParameter("chatId", chatId).get()
                .getObject(type);
    }

    /**
     * 退出群组
     */
    public InfoDto<String> quit(String chatId) {
        Type type = new TypeToken<InfoDto<String>>() {
        }.getType();
        return newPlayerUri().addPath("/MessageGroup/quit").addParameter("chatId", chatId).get()
                .getObject(type);
    }

    /**
     * 发送群组消息，第三个参数不会提交到服务器。
     */
    public InfoDto<String> send(String chatId, String content, String admin) {
        return newPlayerUri().addPath("/MessageGroup/send")
                .addParameter("chatId", chatId)
                .addParameter("content", content).post()
                .getObject(new TypeToken<InfoDto<String>>() {
                }.getType());
    }

    /**
     * 列举群组消息
     */
    public PageDto<MessageDto> list(String chatId, String queryDirectionType, String lastNumber) {
        Type type = new TypeToken<PageDto<MessageDto>>() {
        }.getType();
        // queryDirectionType and lastNumber are passed through unchanged as strings; this method
        // does no checking or defaulting of them.
        return newPlayerUri().addPath("/MessageGroup/list").addParameter("chatId", chatId)
                .addParameter("queryDirectionType", queryDirectionType)
                .addParameter("lastNumber", lastNumber).post().getObject(type);
    }
    
    /**
     * 从群里移除某些人。
     */
    public InfoDto<String> remove(String chatId, String... receiverIds) {
        Ws.WsRequest request = newPlayerUri().addPath("/MessageGroup/remove")
            .addParameter("chatId", chatId);
        // Calls addParameter once per id in array order, so for ids a and b it adds receiverIds=a
        // and then receiverIds=b. With no ids, only chatId is posted.
        for (int i = 0; i < receiverIds.length; i++) {
            request.addParameter("receiverIds", receiverIds[i]);
        }
        return request.post().getObject(new TypeToken<InfoDto<String>>() {}.getType());
    }
    
    /**
     * 设置群的话题。
     */
    public InfoDto<String> setTopic(String chatId, String topic) {
        return newPlayerUri().addPath("/MessageGroup/setTopic")
                .addParameter("chatId", chatId)
                .addParameter("name", topic)
                .post()
                .getObject(new TypeToken<InfoDto<String>>() {}.getType());
    }
    
    /**
     * 邀请某些人加入群。
     */
    public InfoDto<String> invite(String chatId, String... receiverIds) {
        Ws.WsRequest request = newPlayerUri().addPath("/MessageGroup/invite").addParameter(
                "chatId", chatId);
        // Same per-id loop as remove, but against the invite path.
        for (int i = 0; i < receiverIds.length; i++) {
            request.addParameter("receiverIds", receiverIds[i]);
        }
        return request.post().getObject(new TypeToken<InfoDto<String>>() {}.getType());            
    }
}
