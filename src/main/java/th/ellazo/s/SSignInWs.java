/*
 * Client for store sign-in endpoints. signIn posts with no parameters and returns a status
 * InfoDto. Two findByStore overloads page through check-in records, one by start offset and one by
 * the last number seen.
 */
package th.ellazo.s;

import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

import th.ellazo.p.dto.CheckInDto;
import th.ellazo.p.dto.InfoDto;
import th.ellazo.p.dto.PageDto;

public class SSignInWs extends SBaseWs {
	public PageDto<CheckInDto> findByStore(final Integer start) {
		final Type type = new TypeToken<PageDto<CheckInDto>>(){}.getType();
		return newStoreUri().addPath("/SignIn/findByStore")
				.addParameter("start", start)
				.get()
				.getObject(type);
	}
	
	/**
	 * A bare null argument cannot choose between the Integer and Long overloads, so a caller must
	 * cast it.
	 */
	public PageDto<CheckInDto> findByStore(final Long lastNumber) {
		final Type type = new TypeToken<PageDto<CheckInDto>>(){}.getType();
		return newStoreUri().addPath("/SignIn/findByStore")
				.addParameter("lastNumber", lastNumber)
				.get()
				.getObject(type);
	}
	
	public InfoDto<Void> signIn() {
		final Type type = new TypeToken<InfoDto<Void>>(){}.getType();
		return newStoreUri().addPath("/SignIn/signIn")
				.post()
				.getObject(type);
	}

}
