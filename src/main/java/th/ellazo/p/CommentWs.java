/*
 * Wraps the comment endpoints: posting a comment on a target, replying to a comment, liking one,
 * and reading comments in pages or as hot and top lists. Writes use POST and return InfoDto<Void>.
 * Paged reads use GET and return PageDto. Enum arguments are sent by their name(), so those
 * arguments must not be null, or the call throws before any request is built.
 */
package th.ellazo.p;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import th.ellazo.p.dto.CommentDto;
import th.ellazo.p.dto.CommentReplyDto;
import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.PageDto;
import th.ellazo.p.dto.enums.DtoCommentTargetType;
import th.ellazo.p.dto.enums.DtoQueryDirection;

public class CommentWs extends BaseWs {

    /**
     * The target is identified by its type name plus commentTargetId, and the same pair is used
     * again by findAll to read the comments back.
     */
    public InfoDto<Void> insert(DtoCommentTargetType commentTargetType,
        String commentTargetId, String comment){
        Type type = new TypeToken<InfoDto<Void>>() {
        }.getType();
        return newPlayerUri().addPath("/Comment/insert")
                .addParameter("commentTargetType", commentTargetType.name())
                .addParameter("commentTargetId", commentTargetId)
                .addParameter("comment", comment)
                .post().getObject(type);
    }

    /**
     * Replies attach to an existing commentId. Content and quot are sent as given.
     */
    public InfoDto<Void> reply(String commentId, String content,
        String quot){
        Type type = new TypeToken<InfoDto<Void>>() {
        }.getType();
        return newPlayerUri().addPath("/Comment/reply")
                .addParameter("commentId", commentId)
                .addParameter("content", content)
                .addParameter("quot", quot)
                .post().getObject(type);
    }

    /**
     * The page is chosen by queryDirectionType and lastNumber, which are passed through unchanged.
     */
    public PageDto<CommentDto> findAll(DtoCommentTargetType commentTargetType,
            String commentTargetId, DtoQueryDirection queryDirectionType, Long lastNumber){
        Type type = new TypeToken<PageDto<CommentDto>>() {
        }.getType();
        return newPlayerUri().addPath("/Comment/findAll")
                .addParameter("commentTargetType", commentTargetType.name())
                .addParameter("commentTargetId", commentTargetId)
                .addParameter("queryDirectionType", queryDirectionType.name())
                .addParameter("lastNumber", lastNumber)
                .get().getObject(type);
    }

    /**
     * Pages through the replies of one comment with the same direction and lastNumber parameters
     * as findAll.
     */
    public PageDto<CommentReplyDto> findAllReplies(String commentId,
        DtoQueryDirection queryDirectionType, Long lastNumber){
        Type type = new TypeToken<PageDto<CommentReplyDto>>() {
        }.getType();
        return newPlayerUri().addPath("/Comment/findAllReplies")
                .addParameter("commentId", commentId)
                .addParameter("queryDirectionType", queryDirectionType.name())
                .addParameter("lastNumber", lastNumber)
                .get().getObject(type);
    }

    /**
     * A POST carrying only the comment id. Only the InfoDto envelope is decoded.
     */
    public InfoDto<Void> like(String commentId)
    {
        return newPlayerUri().addPath("/Comment/like")
                .addParameter("commentId", commentId)
                .post().getObject(new TypeToken<InfoDto<Void>>(){}.getType());

    }

    /**
     * findHot and findTop take only the target id, not its type, and return a plain list with no
     * paging.
     */
    public List<CommentDto> findHot(String commentTargetId)
    {
        return newPlayerUri().addPath("/Comment/findHot")
                .addParameter("commentTargetId", commentTargetId)
                .get().getObject(new TypeToken<List<CommentDto>>(){}.getType());

    }

    public List<CommentDto> findTop(String commentTargetId)
    {
        return newPlayerUri().addPath("/Comment/findTop")
                .addParameter("commentTargetId", commentTargetId)
                .get().getObject(new TypeToken<List<CommentDto>>(){}.getType());

    }

}
