/*
 * Holds the message of a failed api call as one plain field.
 */
package com.melvetra.HunterCommon.WebInterface.ajax;

public class AjaxError {
	public String message;
}
