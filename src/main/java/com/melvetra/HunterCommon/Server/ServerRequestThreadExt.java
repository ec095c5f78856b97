/*
 * Worker thread like ServerRequestThread that also owns the waiting dialog and the UI-side
 * callbacks for the activity passed to its constructor. run drains the same duplicate-filtered
 * FIFO queue and calls doRequest, which invokes the item's interface doRequest on this thread and
 * brackets it with start and end messages. RequestHandler, bound to the activity's main looper,
 * shows or hides the dialog for items with waitingDialType 0, forwards startRequest and endRequest
 * to the item's interface, and reports failures through handleRequestError.
 */
package com.melvetra.HunterCommon.Server;

import General.util.Logger;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.BaseAdapter;

import com.melvetra.HunterCommon.Util.DialogHelper;
import com.melvetra.HunterCommon.Widget.WaitingDialog;

import java.util.ArrayList;

import th.ellazo.ApiError;

import quadevia.com.R;

public class ServerRequestThreadExt extends Thread {
	
	boolean bExit = false;
	boolean bRequesting = false;
	ArrayList<ServerRequestItem> requestItems = new ArrayList<ServerRequestItem>();
	public ServerRequestThreadExt(Activity activity) {
		mActivity = activity;
		// Binding to the main looper makes handleMessage run on the UI thread, whatever thread
		// queues the messages.
		mHandler = new RequestHandler(mActivity.getMainLooper());
		createDialog();
	}
	
	/**
	 * An ApiException goes to HunterServer.HandleServerError, whose dialog is cancelled on click;
	 * if that returns 0 or 1, nothing more is shown. Any other return value, and any other
	 * exception type, fall through to a generic unknown-error message. Always returns true.
	 */
	public boolean handleRequestError(ServerRequestItem ri, Exception ex){
		
		if (ex instanceof ApiError.ApiException) {
			switch (HunterServer.HandleServerError(mActivity,
					mActivity.getString(R.string.erro_title),
					new HunterServer.OnClickListenerExtend() {

						@Override
						public void onClick(DialogInterface dialog, int which,
								boolean isCheck, int pos) {
							dialog.cancel();
						}
					} , ex)) {
			
			case 0:
			
			case 1:
			return true;

			default:
				break;
			}
		}
		DialogHelper.showMessage(mActivity, R.string.title_info, R.string.unkown_error);
		
		return true;
	}
	
	public boolean doRequest(ServerRequestItem ri) {
		
		boolean ret = false;
		if(ri.userInterface != null){
			// The start message carries a new item built from ri, while the end message carries ri
			// itself, with any exception in ext.
			Message msg = Message.obtain(mHandler, MSG_REQUEST_START, new ServerRequestItem(ri));
			mHandler.sendMessage(msg);
			try {
				ret = ri.userInterface.doRequest(ri);
			} catch (Exception e) {
				// A thrown exception is stored in ext so the end handler passes it to endRequest
				// and handleRequestError; true is returned in that case.
				ri.ext = e;
				msg = Message.obtain(mHandler, MSG_REQUEST_END, ri);
				mHandler.sendMessage(msg);
				return true;
			}
			
			msg = Message.obtain(mHandler, MSG_REQUEST_END, ri);
			mHandler.sendMessage(msg);
		}
		return ret;
	}
	
	/**
	 * 加载动画
	 * 
	 */
	WaitingDialog mWaitingDialog;
	private Activity mActivity;

	protected boolean onRequestStart(ServerRequestItem ri) {
		Logger.debug(ServerRequestThreadExt.class, "==================mWaitingDialog show");
		mWaitingDialog.show();

		return true;
	}

	private void hideWaitingDialog(ServerRequestItem ri) {
		Logger.debug(ServerRequestThreadExt.class, "==================hideWaitingDialog show");
		try {
			// hide keeps the dialog instance for the next request instead of dismissing it; an
			// IllegalArgumentException from it is only logged.
			mWaitingDialog.hide();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Called once, from the constructor; the single dialog is reused for every request.
	 */
	private Dialog createDialog() {
		mWaitingDialog = WaitingDialog.create(DialogHelper.getDialogContext(mActivity));
		mWaitingDialog.setMessage(mActivity.getResources().getString(R.string.waiting_message));
		return mWaitingDialog;
	}
	
	public Dialog getDialog(){
		return mWaitingDialog;
	}
	
	public void setExit() {
		bExit = true;
	}
	
	public void exit() {
		bExit = true;
		weakup();
	}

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

	public void putRequestInfo(ServerRequestItem ri) {
		synchronized (requestItems) {
			ServerRequestItem last = findLastItem(ri);
			if (last == null || last.index < ri.index)
				requestItems.add(ri);
		}
	}
	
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
			// Same drain as in ServerRequestThread, except each item goes through this class's
			// doRequest, so the dialog and hooks are driven by messages.
			while ((ri = getUpdateItem()) != null && ri.userInterface != null) {
					bRequesting = true;
					try {
						doRequest(ri);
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
	
	/***
	 * 显示列表刷新事件
	 * **/
	public static final int MSG_REQUEST_START = 0;
	public static final int MSG_REQUEST_END = 1;
	public static final int MSG_DATA_CHANGE_NOTIFICATION = 2;
	public static final int WAITING_DIALOG_ID = 0;
	public Handler mHandler = null;
	public class RequestHandler extends Handler{
		/**
		 * The last item that received a start message.
		 */
		ServerRequestItem item;
		public RequestHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			Logger.debug(ServerRequestThreadExt.class, "==================msg.what:" + msg.what);
			
			switch (what) {
			case MSG_REQUEST_START:
				try {
					item = (ServerRequestItem)msg.obj;
					// Only waitingDialType 0 shows the dialog; startRequest is called for every
					// item.
					if (item.waitingDialType == 0) {
						onRequestStart(item);
				    	}

					item.userInterface.startRequest(item);
				} catch (Exception e) {
					e.printStackTrace();
				}
			break;
			case MSG_REQUEST_END:
				ServerRequestItem ii = (ServerRequestItem)msg.obj;
				// The dialog is hidden first, even if the callbacks below throw.
				if (ii.waitingDialType == 0) {
					hideWaitingDialog(ii);
				}
				try {
					// endRequest runs before handleRequestError, so the interface sees the
					// exception before the error dialog appears.
					if(ii.ext != null && ii.ext instanceof Exception ){
						ii.userInterface.endRequest(ii, (Exception)ii.ext);
						handleRequestError(ii, (Exception)ii.ext);
					}else{
						ii.userInterface.endRequest(ii, null);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			break;
			case MSG_DATA_CHANGE_NOTIFICATION:
				((BaseAdapter)msg.obj).notifyDataSetChanged();
			break;
			default:
				break;
			}	
		}
	}
}
