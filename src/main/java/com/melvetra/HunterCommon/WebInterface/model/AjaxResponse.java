package com.melvetra.HunterCommon.WebInterface.model;

public class AjaxResponse {
	public String a;
}
