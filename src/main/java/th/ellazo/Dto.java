/*
 * Gives every DTO a toString that renders it as JSON through Gson.
 */
package th.ellazo;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public abstract class Dto {

	@Override
	public String toString() {
		return new Gson().toJson(this, this.getClass());
	}

	/**
	 * Passing a generic Type lets Gson serialize type parameters the runtime class cannot show.
	 */
	public String toString(Type type) {
		return new Gson().toJson(this, type);
	}
}
