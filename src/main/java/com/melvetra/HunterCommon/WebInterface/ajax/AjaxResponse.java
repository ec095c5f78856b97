/*
 * Carries the body of an api reply as one string field, content.
 */
package com.melvetra.HunterCommon.WebInterface.ajax;

public class AjaxResponse {
	public String content;
}
