/*
 * Resolves the root folder path for app files from the given context; from builds a new helper on
 * every call.
 */
package com.melvetra.HunterCommon.Util.storage;

import android.content.Context;

import java.io.File;

public class StorageHelper {

	private final Context context;

	private StorageHelper(Context context) {
		this.context = context;
	}

	public static StorageHelper from(Context context) {
		return new StorageHelper(context);
	}

	/**
	 * The app's external files folder, or its internal files folder when there is none.
	 */
	public String getRootPath() {
		File dir = context.getExternalFilesDir(null);
		// External storage can be unmounted, and getExternalFilesDir then returns null.
		if (dir == null)
			dir = context.getFilesDir();
		return dir.getAbsolutePath();
	}
}
