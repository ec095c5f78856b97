/*
 * Base activity for screens that run server calls on a background ServerRequestThread while
 * keeping dialogs and list updates on the UI thread. Subclasses queue work with putNewRequest. The
 * worker thread calls doRequest, which posts a start message, runs the subclass's onRequest on the
 * worker thread, then posts an end message. RequestHandler, created in onCreate, turns those
 * messages into showing and hiding the shared waiting dialog and into reporting an error or
 * RESULT_OK. The requestRefresh and innerActivity flags decide when requestRefreshData runs on
 * resume or focus, so coming back from an inner activity does not reload data unless that activity
 * reports a change.
 */
package com.melvetra.HunterCommon.Server;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;

import com.melvetra.HunterCommon.AppBasic;
import com.melvetra.HunterCommon.Util.DialogHelper;
import com.melvetra.HunterCommon.Widget.Activity.CommonTabActivity;
import com.melvetra.HunterCommon.Widget.WaitingDialog;

import th.ellazo.common.Ws;

import quadevia.com.R;

public abstract class ServerRequestTabActivity extends CommonTabActivity implements DoServerRequestInterface, HunterServer.OnClickListenerExtend {

	/**
	 * Request code checked in onActivityResult; a child started with it that finishes with
	 * RESULT_OK forces a data reload.
	 */
	private static final int RESULT_DATA_CHANGED = 0xFF;
	WaitingDialog waitingDialog;
	public static final int WAITING_DIALOG_ID = 0;
	ServerRequestThread updateThread;
	/**
	 * Starts true so the first resume or focus gain loads data once; refresh clears it, and
	 * onPause sets it again unless an inner activity is open.
	 */
	private boolean requestRefresh = true;
	public static final int MSG_REQUEST_START = 0;
	public static final int MSG_REQUEST_END = 1;
	public static final int MSG_DATA_CHANGE_NOTIFICATION = 2;
	/**
	 * Built in onCreate on the UI thread, so messages from the worker thread are handled there;
	 * notifyDataChange and doRequest need it to be set first.
	 */
	private RequestHandler mHandler = null;
	
	
	
	/**
	 * dismissDialog throws IllegalArgumentException when the dialog was never shown through
	 * showDialog, for example for an offline request that ends before any start message; that case
	 * is only logged.
	 */
	private void hideWaitingDialog(ServerRequestItem ri){
		try {
			dismissDialog(WAITING_DIALOG_ID);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Can be called from the worker thread, because the adapter travels in the message and
	 * notifyDataSetChanged then runs on the handler's thread.
	 */
	protected void notifyDataChange(BaseAdapter obj){
		Message msg = Message.obtain(mHandler, MSG_DATA_CHANGE_NOTIFICATION);
		msg.obj = obj;
		mHandler.sendMessage(msg);
	}
	
	/**
	 * Subclasses may return their own handler subclass to handle extra message codes; it is called
	 * once, in onCreate.
	 */
	protected RequestHandler createHandler(){
		return new RequestHandler();
	}
	
	/**
	 * Returns the dialog built in onCreate, so showDialog and dismissDialog with WAITING_DIALOG_ID
	 * manage that one instance.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog =  null;
		
		switch (id) {
		case WAITING_DIALOG_ID:
			dialog =  waitingDialog;
			break;
		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		
		return dialog;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		updateThread = new ServerRequestThread();

		 waitingDialog = WaitingDialog.create(DialogHelper.getDialogContext(this));
		 waitingDialog.setMessage(getResources().getString(R.string.waiting_message));
		updateThread.start();
	
		
		mHandler = createHandler();
		
	}
	
	protected int getTitleStringId(){
		return R.string.server_request_title;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	
		// The thread sleeps in wait(1000); setExit marks it done and weakup wakes it, so run
		// returns without waiting out the timeout.
		if (updateThread != null) {
			updateThread.setExit();
			updateThread.weakup();
		}
	}

	private boolean innerActivity = false;
	public boolean isInnerActivityCall(){
		return innerActivity;
	}
	
	public void innerStartActivity(Intent intent){
		startActivity(intent);
	}
	
	/**
	 * Marks the launch so that onPause leaves requestRefresh unchanged; innerStartActivity does
	 * not set the flag, so leaving through it counts as a normal pause.
	 */
	public void innerStartActivityForResult(Intent intent, int requestCode){
		innerActivity = true;
		startActivityForResult(intent, requestCode);
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	
	@Override
	public void onPause() {
		super.onPause();

		// Leaving for any other reason schedules a reload on the next resume or focus gain.
		if(innerActivity == false)
			requestRefresh = true;
		
		// Catches every exception, since dismissing a dialog that was never shown throws.
		try {
			dismissDialog(WAITING_DIALOG_ID);
		} catch (Exception e) {
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	
		// getContainer is the parent window when this activity is hosted inside another window,
		// such as a tab host, and null otherwise; refresh runs here only when that host window is
		// active, and onWindowFocusChanged covers the other cases.
		Window lastWin = this.getWindow().getContainer();
		if(lastWin != null){
			if(lastWin.isActive()){
				refresh();
			}
		}	
	}
	
	/**
	 * Called from both onResume and onWindowFocusChanged; because requestRefresh is cleared after
	 * the first call, the data loads only once per pending refresh even when both fire.
	 */
	private void refresh(){
		innerActivity = false;
		if (requestRefresh) {
			requestRefreshData();
			requestRefresh = false;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		if(hasFocus == true){
			refresh();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 0 that finishes with result code 0 (RESULT_CANCELED) keeps the reload off.
		if(requestCode == 0){
			if(resultCode == 0){
				requestRefresh = false;
			}		
		}
		else if(requestCode == RESULT_DATA_CHANGED){
			
			// RESULT_OK from a child started with code 0xFF clears innerActivity and sets
			// requestRefresh, so the next resume or focus gain reloads; onInnerCallCanceled lets
			// subclasses react first.
			if(resultCode == RESULT_OK){
				innerActivity = false;
				requestRefresh = true;
				onInnerCallCanceled();
			}
		}
	}

	

	protected void onInnerCallCanceled() {
		
	}
	
	/**
	 * Runs on the UI thread from the end message, or directly on the caller's thread from
	 * putNewRequest when offline. Items with waitingDialType -1 are skipped entirely: no
	 * dismissal, no error dialog and no RESULT_OK.
	 */
	protected boolean onRequestEnd(ServerRequestItem ri, Exception ex){
		if(ri.waitingDialType != -1){
			hideWaitingDialog(ri);
			if (ex != null) {
				HunterServer.HandleServerError(this, getTitleStringId(), this, ex);
			} else {
				setResult(RESULT_OK);				
			}
		}
		return true;
	}

	@Override
	public boolean doRequest(ServerRequestItem ri) {
		
		Message msg = Message.obtain(mHandler, MSG_REQUEST_START, ri);
		mHandler.sendMessage(msg);
		
		boolean result = false;
		try {
			result = onRequest(ri);
		} catch (Exception e) {
			e.printStackTrace();
			
			ri.ext = e;
			msg = Message.obtain(mHandler, MSG_REQUEST_END, ri);
			mHandler.sendMessage(msg);
			return true;
		}

		msg = Message.obtain(mHandler, MSG_REQUEST_END, ri);
		mHandler.sendMessage(msg);
		return result;
	}

	@Override
	public boolean startRequest(ServerRequestItem ri) {
		return false;
	}

	@Override
	public boolean endRequest(ServerRequestItem ri, Exception ex) {
		return false;
	}

	protected final void putNewRequest(int type, int index , int waitingDialType) {
		putNewRequest(type, index, waitingDialType, null);
	}

	/**
	 * Goes through the Object overload with waitingDialType 0, so the waiting dialog is shown.
	 */
	protected final void putNewRequest(int type, int index) {
		putNewRequest(type, index, null);
	}
	protected final void putNewRequest(int type, int index, int waitingDialType, Object ext) {
		ServerRequestItem sri = new ServerRequestItem(index, type, waitingDialType, this);
		// When offline nothing is queued: onRequestEnd runs at once with a WsException carrying
		// the network error text, and that error is shown unless waitingDialType is -1.
		if (((AppBasic) getApplication()).getNetworkChecker().isConnected() == false) {
			onRequestEnd(sri, new Ws.WsException(getResources().getString(R.string.network_err)));
		}else{
			sri.ext = ext;
			// The worker may drop this item when an equal or newer one of the same type is already
			// queued.
			updateThread.runRequestInfo(sri);
		}
	}
	
	protected final void putNewRequest(int type, int index, Object ext)
	{
		putNewRequest(type, index, 0, ext);
	}

	/**
	 * waitingDialType 0 shows the waiting dialog; -1 and any other value show nothing and still
	 * return true.
	 */
	protected boolean onRequestStart(ServerRequestItem ri){
		boolean ret = true;
		switch (ri.waitingDialType) {
		case 0:
			showDialog(WAITING_DIALOG_ID);
			break;
		case 1:
			// requests of type 1 run without the waiting dialog
			ret = false;
			break;

		default:
			break;
		}
		
		return ret;
	}
	
	/**
	 * Runs on the worker thread, so it must not touch views directly; use notifyDataChange for
	 * adapters.
	 */
	protected abstract boolean onRequest(ServerRequestItem ri);
	/**
	 * Runs on the UI thread, from refresh.
	 */
	protected abstract void requestRefreshData();
	
	protected abstract View getWarningView();
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	public class RequestHandler extends Handler{
		
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
			ServerRequestItem ri = null;
			switch (what) {
			case MSG_REQUEST_START:
				try {
					onRequestStart((ServerRequestItem)msg.obj);
				} catch (Exception e) {
					e.printStackTrace();
				}
			break;
			case MSG_REQUEST_END:
				try {
					ri = (ServerRequestItem)msg.obj;					
					// An end message carries either the exception set by doRequest or the caller's
					// payload; only an Exception is passed on as the error.
					if(ri.ext != null && ri.ext instanceof Exception ){
						onRequestEnd(ri, (Exception)ri.ext);
					}else{
						onRequestEnd(ri, null);
					}
				} catch (Exception e) {
					// If onRequestEnd itself fails, the dialog is still dismissed so it does not
					// stay on screen.
					hideWaitingDialog(ri);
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
