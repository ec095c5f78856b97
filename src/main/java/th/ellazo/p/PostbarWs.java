/*
 * Sends and reads message-board posts and replies through requests built from newPostBarUri().
 * replymessage and postmessage send new content with POST, while replylist, postlist and
 * postdetail fetch with GET. Each method first builds its result Type from a TypeToken, then fills
 * the request and maps the response to that type. The result is either one PostbarDto inside
 * InfoDto or a bare List. Optional user-id and image arrays are added one element at a time under
 * a repeated parameter name.
 */
package th.ellazo.p;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import com.google.gson.reflect.TypeToken;

import th.ellazo.common.Ws.WsRequest;
import th.ellazo.common.Ws.WsResponse;
import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.PostbarDto;

public class PostbarWs extends BaseWs {

    public InfoDto<PostbarDto> replymessage(String userId, String nickname, String avatar, String content, String replyTo, int replyType, String[] notifyUserIds, File[] images, String postId) {
        // The TypeToken subclass keeps InfoDto<PostbarDto> at runtime so the reply can be mapped
        // to the generic type.
        Type type = new TypeToken<InfoDto<PostbarDto>>() {
        }.getType();

        WsRequest request = newPostBarUri()
                .addPath("/replymessage")
                .addParameter("userID", userId)
                .addParameter("nickname", nickname)
                .addParameter("avatar", avatar)
                .addParameter("content", content)
                .addParameter("replyTo", replyTo)
                .addParameter("replyType", replyType)
                .addParameter("postID", postId);
        // A null array adds nothing. Otherwise each id is added under the same name, so an array
        // of two ids gives two notifyUserIDs parameters, and an empty array gives none.
        if (notifyUserIds != null) {
            for (int i = 0, l = notifyUserIds.length; i < l; i++) {
                request.addParameter("notifyUserIDs", notifyUserIds[i]);
            }
        }
        // Each File becomes its own "images" file parameter in array order; a null array skips
        // them all.
        if (images != null) {
            for (int i = 0, l = images.length; i < l; i++) {
                request.addFileParameter("images", images[i]);
            }
        }

        WsResponse response = request.post();
        return response.getObject(type);
    }

    /**
     * Sends the source identity (sourceId, sourceType, sourceName), author fields, title and
     * content to /postmessage. Notified users and images follow the same repeated-parameter rules
     * as replymessage.
     */
    public InfoDto<PostbarDto> postmessage(String sourceId, int sourceType, String userId, String nickname, String avatar, String title, String content, String[] notifyUserIds, String sourceName, File[] images) {
        Type type = new TypeToken<InfoDto<PostbarDto>>() {
        }.getType();

        WsRequest request = newPostBarUri()
                .addPath("/postmessage")
                .addParameter("sourceID", sourceId)
                .addParameter("sourceType", sourceType)
                .addParameter("userId", userId)
                .addParameter("nickname", nickname)
                .addParameter("avatar", avatar)
                .addParameter("title", title)
                .addParameter("content", content)
                .addParameter("sourceName", sourceName);
        // Same rules as in replymessage: null skips the loop and each id repeats the notifyUserIDs
        // name.
        if (notifyUserIds != null) {
            for (int i = 0, l = notifyUserIds.length; i < l; i++) {
                request.addParameter("notifyUserIDs", notifyUserIds[i]);
            }
        }
        // Each image is added as a separate "images" file parameter; null adds none.
        if (images != null) {
            for (int i = 0, l = images.length; i < l; i++) {
                request.addFileParameter("images", images[i]);
            }
        }

        WsResponse response = request.post();
        return response.getObject(type);
    }

    public List<PostbarDto> replylist(String postId, int order, String lastId) {
        // The reply list comes back bare, not wrapped in InfoDto or PageDto, so the Type is a
        // plain List<PostbarDto>.
        Type type = new TypeToken<List<PostbarDto>>() {
        }.getType();

        WsRequest request = newPostBarUri()
                .addPath("/replylist")
                .addParameter("postID", postId)
                .addParameter("order", order)
                .addParameter("lastID", lastId);

        WsResponse response = request.get();
        return response.getObject(type);
    }

    /**
     * Works like replylist but selects posts by source id and type instead of by post id.
     */
    public List<PostbarDto> postlist(String sourceId, int sourceType, int order, String lastId) {
        Type type = new TypeToken<List<PostbarDto>>() {
        }.getType();

        WsRequest request = newPostBarUri()
                .addPath("/postlist")
                .addParameter("sourceID", sourceId)
                .addParameter("sourceType", sourceType)
                .addParameter("order", order)
                .addParameter("lastID", lastId);

        WsResponse response = request.get();
        return response.getObject(type);
    }

    /**
     * Fetches one post by id and maps the reply to a PostbarDto wrapped in InfoDto.
     */
    public InfoDto<PostbarDto> postdetail(String postId) {
        Type type = new TypeToken<InfoDto<PostbarDto>>() {
        }.getType();

        WsRequest request = newPostBarUri()
                .addPath("/postdetail")
                .addParameter("postID", postId);

        WsResponse response = request.get();
        return response.getObject(type);
    }

}
