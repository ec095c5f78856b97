/*
 * Gson fills the LinkedHashMap in JSON key order, so the params keep the sequence in which the
 * page wrote them.
 */
package com.melvetra.HunterCommon.WebInterface.bridge;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

/** A page's call of an interface method; the letters are the page's JSON keys. */
public class JsInvokeRequest {
	@SerializedName("a")
	public String interfaceName;
	@SerializedName("b")
	public String methodName;
	/** parameters in order */
	@SerializedName("c")
	public LinkedHashMap<String, String> params;
}
