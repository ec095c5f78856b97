package com.melvetra.HunterCommon.WebInterface.model;

import java.util.Map;

/**
 * An api call a page asks the app to make; the letters are the page's JSON keys.
 */
public class AjaxRequest {
	/** api path or url */
	public String a;
	/** parameters */
	public Map<String, String> b;
	/** headers */
	public Map<String, String> c;
	/** "POST", else GET */
	public String d;
	/** success, fail and error callbacks */
	public String e;
	public String f;
	public String g;
}
