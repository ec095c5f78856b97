/*
 * Fetches the hot ad list from the store API with a GET. It deserialises the body into a List of
 * AdDto through a type token, which keeps the element type.
 */
package th.ellazo.s;

import java.util.List;

import com.google.gson.reflect.TypeToken;

import th.ellazo.p.dto.AdDto;

public class AdWs extends SBaseWs{
	
	public List<AdDto> findHots(){
		return newStoreUri().addPath("/Ad/findHots")
	     .get()
	     .getObject(new TypeToken<List<AdDto>>(){}.getType());
	}

}
