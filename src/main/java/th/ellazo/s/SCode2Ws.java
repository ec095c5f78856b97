/*
 * Sends the given code string to the Code2 parse endpoint by GET and maps the response body to a
 * Code2Dto.
 */
package th.ellazo.s;

import th.ellazo.p.dto.Code2Dto;

public class SCode2Ws extends SBaseWs{
	public Code2Dto parse(final String code) {
		return newStoreUri().addPath("/Code2/parse")
				.addParameter("code", code)
				.get()
				.getObject(Code2Dto.class);
	}
}
