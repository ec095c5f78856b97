/*
 * Single-method listener; both paths arrive together in one onComplete call.
 */
package com.melvetra.HunterCommon.callback;

/**
 * Result of a file transfer. serverPath is null when the transfer failed.
 */
public interface FileCallback {

	void onComplete(String localPath, String serverPath);
}
