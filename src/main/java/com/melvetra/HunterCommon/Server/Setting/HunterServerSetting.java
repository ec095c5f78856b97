/*
 * Process-wide holder of the server's system settings: readers get the current SystemSetting, and
 * updatSetting replaces it from a background thread. The updating flag, guarded by the instance's
 * monitor, keeps at most one refresh running at a time. The volatile field lets other threads see
 * the new object without locking.
 */
package com.melvetra.HunterCommon.Server.Setting;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Server.Setting.System.SystemSetting;

/**
 * Holds the server settings (Setting/roots). A refresh runs off the UI thread; until one succeeds
 * the defaults apply.
 */
public class HunterServerSetting {

	private static final HunterServerSetting instance = new HunterServerSetting();

	private volatile SystemSetting system = new SystemSetting();
	private boolean updating = false;

	public static HunterServerSetting getInstance() {
		return instance;
	}

	public SystemSetting getSystem() {
		return system;
	}

	/**
	 * Starts one background refresh and returns at once. A failed refresh keeps the last settings.
	 */
	public static void updatSetting() {
		synchronized (instance) {
			if (instance.updating)
				return;
			instance.updating = true;
		}
		new Thread("HunterServerSetting") {
			@Override
			public void run() {
				try {
					// The JSON may either wrap the settings under "system" or be the settings
					// object itself; both parse into SystemSetting.
					JsonObject roots = HunterServer.getSettings().roots();
					if (roots != null) {
						SystemSetting s = new Gson().fromJson(
								roots.has("system") ? roots.get("system") : roots, SystemSetting.class);
						if (s != null)
							instance.system = s;
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Cleared in finally, so a refresh that failed or threw still lets the next
					// call start one.
					synchronized (instance) {
						instance.updating = false;
					}
				}
			}
		}.start();
	}
}
