/*
 * Records upload progress from the Ws callbacks in static fields, so the latest values are shared
 * by all instances and can be read without a reference.
 */
package com.melvetra.HunterCommon.WebInterface;

import th.ellazo.common.Ws;

/**
 * Upload progress, kept in statics that ProgressHandler reads for the notification.
 */
public class MyProgressMonitor implements Ws.IProgressMonitor {

	static int total;
	static double transferred;
	static String statusText = "";
	static boolean finished;

	/**
	 * Constructing a monitor resets the shared state for a new upload.
	 */
	public MyProgressMonitor() {
		total = 0;
		transferred = 0;
		statusText = "";
		finished = false;
	}

	@Override
	public void onStart(long totalBytes) {
		onProgress(0, totalBytes);
		finished = false;
	}

	@Override
	public void onProgress(long transferredBytes, long totalBytes) {
		total = (int) totalBytes;
		transferred = transferredBytes;
		// Whole kilobytes, e.g. 1536 of 10240 bytes gives "1KB/10KB".
		statusText = transferredBytes / 1024 + "KB/" + totalBytes / 1024 + "KB";
	}

	@Override
	public void onFinish() {
		// Marks the transfer complete even if the last progress report fell short of the total.
		transferred = total;
		finished = true;
	}
}
