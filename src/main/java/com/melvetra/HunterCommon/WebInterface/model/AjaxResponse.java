/*
 * The reply body, sent back to the page under the JSON key a.
 */
package com.melvetra.HunterCommon.WebInterface.model;

import com.google.gson.annotations.SerializedName;

public class AjaxResponse {
	@SerializedName("a")
	public String content;
}
