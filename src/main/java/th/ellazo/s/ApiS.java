/*
 * Central registry of store-side service clients. The static block creates one instance of each at
 * class load, and the static getters always return those same shared instances. Every client
 * builds its requests through getWs, which creates one shared Ws lazily on the first call, using
 * an empty header provider. As a result, all store requests go through that single Ws.
 */
package th.ellazo.s;

import th.ellazo.Api;
import th.ellazo.common.Ws;

public class ApiS {
	
	private static STaskSpecWs taskSpecWs; 
	private static SStoreUserWs storeUserWs ;
	private static SItemSpecWs itemSpecWs ;
	private static SItemWs itemWs ;
	private static SCode2Ws code2Ws ;
	/**
	 * Not set in the static block; stays null until getWs is first called.
	 */
	private static Ws ws;
	private static SVersionWs versionWs;
	private static SSignInWs signinWs;
	private static SCommentWs commentWs;
	private static AdWs adWs;
	
	static {
		storeUserWs = new SStoreUserWs();
		itemSpecWs = new SItemSpecWs();
		itemWs = new SItemWs();
		code2Ws = new SCode2Ws();
		taskSpecWs = new STaskSpecWs();
		versionWs = new SVersionWs();
		signinWs = new SSignInWs();
		commentWs = new SCommentWs();
		adWs = new AdWs();
	}

	public static AdWs getAdWs() {
		return adWs;
	}

	public static SSignInWs getSigninWs() {
		return signinWs;
	}

	public static SCommentWs getCommentWs() {
		return commentWs;
	}

	public static SStoreUserWs getStoreUserWs() {
		return storeUserWs;
	}

	public static SItemSpecWs getItemSpecWs() {
		return itemSpecWs;
	}

	public static SItemWs getItemWs() {
		return itemWs;
	}

	public static SCode2Ws getCode2Ws() {
		return code2Ws;
	}

	public static STaskSpecWs getTaskSpecWs() {
		return taskSpecWs;
	}

	public static SVersionWs getVersionWs() {
		return versionWs;
	}
	
	public static Ws getWs() {
		// Created only on the first call; every later call returns the same instance.
		if (ws == null) {
			ws = Api.newWs(Ws.EmptyHeaderProvider);
		}
		
		return ws;
  }
}
