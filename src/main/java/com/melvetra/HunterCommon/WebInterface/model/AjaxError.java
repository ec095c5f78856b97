/*
 * An error message read from the page's JSON under the one-letter key a.
 */
package com.melvetra.HunterCommon.WebInterface.model;

import com.google.gson.annotations.SerializedName;

public class AjaxError {
	@SerializedName("a")
	public String message;
}
