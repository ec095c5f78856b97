/*
 * Builds the ClientInfoDto device description from build constants, the secure Android ID, screen
 * metrics, the network operator name, total RAM and the size of the data partition.
 */
package com.melvetra.HunterCommon.Util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import th.ellazo.Api;
import th.ellazo.p.dto.ClientInfoDto;

public class DeviceUtil {

	private static String getDeviceId(Context context) {
		// Read from the secure settings provider; no runtime permission is needed.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * The device description sent with the SSO calls. IMEI, IMSI and MAC can't be read on current
	 * systems and stay null.
	 */
	public static ClientInfoDto getClientInfo(Context context) {
		ClientInfoDto info = new ClientInfoDto();
		info.deviceModel = Build.MODEL;
		info.osVersion = Build.VERSION.RELEASE;
		info.cpu = Build.CPU_ABI;
		info.deviceSerialNumber = getDeviceId(context);
		info.downloadChannel = Api.DownloadChannel;
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		info.widthPixels = dm.widthPixels;
		info.heightPixels = dm.heightPixels;
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The operator name stays unset when there is no telephony service.
		if (tm != null)
			info.networkOperator = tm.getNetworkOperatorName();
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am != null) {
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(mi);
			// totalMem is the device's total RAM in bytes, not the free amount.
			info.ram = mi.totalMem;
		}
		StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
		// The cast to long comes before the multiply so large partitions don't overflow int; e.g.
		// 2,000,000 blocks of 4096 bytes give 8,192,000,000.
		info.rom = (long) fs.getBlockCount() * fs.getBlockSize();
		return info;
	}
}
