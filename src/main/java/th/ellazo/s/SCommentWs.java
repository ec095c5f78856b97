/*
 * Client for store comment endpoints: insert posts a comment, delete removes one by id, and two
 * findAll overloads page through comments. One overload pages by start offset, the other by the
 * last number seen. Each method starts from the store base request and deserialises the body with
 * a Gson type token, so the generic result type survives erasure.
 */
package th.ellazo.s;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import th.ellazo.p.dto.CommentDto;
import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.PageDto;

public class SCommentWs extends SBaseWs {
	public InfoDto<Void> insert(final String comment) {
		final Type type = new TypeToken<InfoDto<Void>>(){}.getType();
		return newStoreUri().addPath("/Comment/insert")
				.addParameter("comment", comment)
				.post()
				.getObject(type);
	}
	
	/**
	 * The two overloads differ only by boxed parameter type. A call with a bare null literal
	 * matches both, so it will not compile without a cast.
	 */
	public PageDto<CommentDto> findAll(final Integer start) {
		final Type type = new TypeToken<PageDto<CommentDto>>(){}.getType();
		return newStoreUri().addPath("/Comment/findAll")
				.addParameter("start", start)
				.get()
				.getObject(type);
	}
	
	public PageDto<CommentDto> findAll(final Long lastNumber) {
		final Type type = new TypeToken<PageDto<CommentDto>>(){}.getType();
		return newStoreUri().addPath("/Comment/findAll")
				.addParameter("lastNumber", lastNumber)
				.get()
				.getObject(type);
	}
	
	public InfoDto<Void> delete(final String id) {
		final Type type = new TypeToken<InfoDto<Void>>(){}.getType();
		return newStoreUri().addPath("/Comment/delete")
				.addParameter("id", id)
				.get()
				.getObject(type);
	}
}
