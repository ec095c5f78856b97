/*
 * Gson maps the page's one-letter keys a through g onto these fields; for example,
 * {"a":"/api/x","d":"POST"} sets url and method and leaves the rest null.
 */
package com.melvetra.HunterCommon.WebInterface.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * An api call a page asks the app to make; the letters are the page's JSON keys.
 */
public class AjaxRequest {
	/** api path or url */
	@SerializedName("a")
	public String url;
	@SerializedName("b")
	public Map<String, String> params;
	@SerializedName("c")
	public Map<String, String> headers;
	/** "POST", else GET */
	@SerializedName("d")
	public String method;
	@SerializedName("e")
	public String successCallback;
	@SerializedName("f")
	public String failCallback;
	@SerializedName("g")
	public String errorCallback;
}
