/*
 * Single worker thread that runs queued server requests one at a time in FIFO order, calling each
 * item's interface doRequest off the UI thread. Callers add items with runRequestInfo, which
 * queues an item and wakes the thread. run drains the queue and then waits up to one second before
 * checking again, so an item added without weakup still starts within about a second. The list is
 * guarded by its own lock, while wait and notify use the thread object's monitor.
 */
package com.melvetra.HunterCommon.Server;

import android.util.Log;

import java.util.ArrayList;

public class ServerRequestThread extends Thread {
	
	boolean bExit = false;
	boolean bRequesting = false;
	ArrayList<ServerRequestItem> requestItems = new ArrayList<ServerRequestItem>();
	
	public void setExit() {
		bExit = true;
	}
	
	public void exit() {
		bExit = true;
		weakup();
	}

	/**
	 * notify ends the one-second wait early; it must hold this thread's monitor, as run does while
	 * it waits.
	 */
	public void weakup() {
		synchronized (this) {
			try {
				
				Log.w("ServerRequestThread", "getState() :" + getState());
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.notify();
		}
	}
	
	public boolean isRequesting(){
		return bRequesting;
	}

	public void runRequestInfo(ServerRequestItem ri) {
		putRequestInfo(ri);
		weakup();
	}

	/**
	 * Drops duplicates: a new item is appended only when no item with the same type and interface
	 * is queued, or when the last such item has a smaller index. For example, with (type 3, index
	 * 5) queued, another index 5 is dropped and index 6 is appended.
	 */
	public void putRequestInfo(ServerRequestItem ri) {
		synchronized (requestItems) {
			ServerRequestItem last = findLastItem(ri);
			if (last == null || last.index < ri.index)
				requestItems.add(ri);
		}
	}
	
	/**
	 * Puts the item back ahead of the first queued item with the same type and interface, or at
	 * the end if there is none, so it runs before them.
	 */
	public void rollBackUpdateInfo(ServerRequestItem ri) {
		synchronized (requestItems) {
			int firstItemIndex = findFirstItemIndex(ri);
			if (firstItemIndex == -1)
				requestItems.add(ri);
			else
				requestItems.add(firstItemIndex, ri);
		}
	}

	public ServerRequestItem getUpdateItem() {
		ServerRequestItem ru = null;
		synchronized (requestItems) {
			if (requestItems.size() > 0)
				ru = requestItems.remove(0);
		}
		return ru;
	}

	/**
	 * Callers must hold the requestItems lock.
	 */
	ServerRequestItem findLastItem(ServerRequestItem ri) {
		ServerRequestItem last = null;
		int count = requestItems.size();
		while (count > 0) {
			ServerRequestItem rn = requestItems.get(--count);
			if (rn.type == ri.type && rn.userInterface == ri.userInterface) {
				last = requestItems.get(count);
				break;
			}
		}
		return last;
	}

	int findFirstItemIndex(ServerRequestItem ri) {
		int index = -1;
		int count = requestItems.size();
		for (int i = 0; i < count; i++) {
			ServerRequestItem rn = requestItems.get(i);
			if (rn.type == ri.type && rn.userInterface == ri.userInterface) {
				index = i;
				break;
			}
		}
		return index;
	}

	@Override
	public void run() {
		while (true) {
			if (bExit)
				return;

			ServerRequestItem ri = null;
			// An item with no interface ends this pass; it has already been removed, so it is
			// never run.
			while ((ri = getUpdateItem()) != null && ri.userInterface != null) {
					bRequesting = true;
					try {
						ri.userInterface.doRequest(ri);
					} catch (Exception e) {
						e.printStackTrace();
					}
					bRequesting = false;
			}
			synchronized (this) {
				try {
					this.wait(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
