package com.melvetra.HunterCommon.WebInterface.model;

public class AjaxError {
	public String a;
}
