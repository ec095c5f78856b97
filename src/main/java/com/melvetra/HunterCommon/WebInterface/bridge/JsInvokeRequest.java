package com.melvetra.HunterCommon.WebInterface.bridge;

import java.util.LinkedHashMap;

/** A page's call of an interface method: a = interface name, b = method, c = parameters in order. */
public class JsInvokeRequest {
	public String a;
	public String b;
	public LinkedHashMap<String, String> c;
}
