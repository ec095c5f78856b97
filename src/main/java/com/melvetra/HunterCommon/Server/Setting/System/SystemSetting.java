/*
 * Gson target for the settings JSON: Login, Share and Raffle groups whose Switch objects hold
 * enable strings that default to "true", so fields missing from the JSON keep features on.
 */
package com.melvetra.HunterCommon.Server.Setting.System;

/**
 * The server's system settings. Every switch is on until the server sends "false".
 */
public class SystemSetting {

	public Login login = new Login();
	public Share share = new Share();
	public Raffle raffle = new Raffle();

	public Share getThirdApiSetting() {
		return share;
	}

	public static class Switch {
		public String enable = "true";
	}

	public static class Login {
		public Switch qqLogin = new Switch();
		public Switch sinaLogin = new Switch();
	}

	public static class Share {
		public Switch sinaWeiboShare = new Switch();
		public Switch qqWeiboShare = new Switch();
		public Switch weixinShare = new Switch();

		public boolean isWeiboShareEnabled() {
			// Any value other than exactly "false", null included, counts as enabled.
			return !"false".equals(sinaWeiboShare.enable);
		}
	}

	/**
	 * An empty page hides the raffle entry.
	 */
	public static class Raffle {
		public String pageUri = "";
	}
}
