/*
 * Describes one call by name and target class, with optional string pair extras fixed when it is
 * built and a parameter map that addParam fills. addParam returns the same instance, so calls can
 * be chained.
 */
package com.melvetra.HunterCommon.WebInterface;

import android.util.Pair;

import java.util.HashMap;

public class JsCallSpec {
	
	HashMap<String, String> params = new HashMap<String, String>();
	
	String name;
	
	Class<?> type;
	
	public JsCallSpec(String name, Class<?> type, Pair<String, String> ...Pairs) {
		this.name = name;
		this.extras = Pairs;
		this.type = type;
	}
	
	Pair<String, String> [] extras;
	
	// Build without extras
	public JsCallSpec(String name, Class<?> type) {
		this.name = name;
		// getExtras returns null, not an empty array, for objects built with this constructor.
		this.extras = null;
		this.type = type;
	}
	
	public JsCallSpec addParam(String name, String value)
	{
		this.params.put(name, value);
		return this;
	}
	
	public HashMap<String, String> getParams() {
		return params;
	}

	public String getName() {
		return name;
	}

	public Pair<String, String>[] getExtras() {
		return extras;
	}
}
