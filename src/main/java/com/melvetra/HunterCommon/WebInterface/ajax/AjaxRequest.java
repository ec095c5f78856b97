/*
 * A JSON holder whose keys are the field names themselves, unlike the one-letter keys of the model
 * package's AjaxRequest.
 */
package com.melvetra.HunterCommon.WebInterface.ajax;

import java.util.Map;

/** An api call a page asks the app to make with its session (JSON from the page). */
public class AjaxRequest {
	public String url;
	public Map<String, String> headers;
	public Map<String, String> params;
	public String method;
	public String successCallback;
	public String failCallback;
	public String errorCallback;
}
