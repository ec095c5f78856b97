/*
 * Base activity for screens that talk to the server. A subclass queues typed requests with
 * putNewRequest; each item goes to requestThread, and doRequest, the DoServerRequestInterface
 * entry point, runs innerRequest and the subclass's onRequest and posts start and end messages to
 * mHandler. RequestHandler then calls onRequestEnd, which routes failures to handleRequestError.
 * That method either parks an item in pendingItems for timed or reconnect retries, shows the
 * warning overlay, or passes ApiError failures to HunterServer, which can start the third-party
 * login and the SSO login or register flow. setContentView overlays a warning view and a spinner
 * on the layout, and the lifecycle callbacks choose between reloading data and redrawing the UI.
 */
package com.melvetra.HunterCommon.Server;

import General.Share.ShareConfig;
import General.ThirdLogin.LoginCallback;
import General.ThirdLogin.LoginManager;
import General.ThirdLogin.LoginType;
import General.ThirdLogin.UserInfo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetra.HunterCommon.AppBasic;
import com.melvetra.HunterCommon.Common.DialWaitingViewSupport;
import com.melvetra.HunterCommon.Net.NetworkManager;
import com.melvetra.HunterCommon.Server.Setting.HunterServerSetting;
import com.melvetra.HunterCommon.Server.Setting.System.SystemSetting;
import com.melvetra.HunterCommon.Util.CryptoUtil;
import com.melvetra.HunterCommon.Util.DeviceUtil;
import com.melvetra.HunterCommon.Util.DialogHelper;
import com.melvetra.HunterCommon.Util.CommonUtils;
import com.melvetra.HunterCommon.Widget.Activity.CommonActivity;
import com.mobclick.android.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import th.ellazo.ApiError;
import th.ellazo.common.Ws;
import th.ellazo.p.dto.ClientInfoDto;
import th.ellazo.p.dto.SmsDto;

import quadevia.com.R;

/**
 * Subclasses supply requestRefreshData, requestRefreshUI and onRequest; this class itself uses
 * request types 2560, 2561, 2816 and 3072, so subclass request types must avoid those values.
 */
public abstract class ServerRequestActivity extends CommonActivity implements
        LoginCallback, View.OnClickListener, NetworkManager.StateListener,
        DoServerRequestInterface, HunterServer.OnClickListenerExtend, DialWaitingViewSupport {

    /**
     * A request of this type that ends without an error replays pendingItems at once instead of
     * waiting for the retry timer.
     */
    public static final int REQUEST_LOGIN = 2560;

    /**
     * Message codes for RequestHandler: start shows the waiting UI, end removes the item and calls
     * onRequestEnd, and data change calls notifyDataSetChanged on the adapter in msg.obj.
     */
    public static final int MSG_REQUEST_START = 0;
    public static final int MSG_REQUEST_END = 1;
    public static final int MSG_DATA_CHANGE_NOTIFICATION = 2;

    /**
     * Waiting type that opens the modal waiting dialog; the SSO and bind requests also pass it, as
     * 0, in the resource id position.
     */
    public static final int REQUEST_DEFAULT = 0;

    /**
     * Derived from REQUEST_LOGIN: GET_BIND is 2561, SSO login is 2560 + 256 = 2816 and SSO
     * register is 2816 + 256 = 3072.
     */
    private static final int REQUEST_TYPE_GET_BIND = REQUEST_LOGIN + 1;
    private final int REQUEST_SSO_LOGIN = REQUEST_LOGIN + 0x100;
    private final int REQUEST_SSO_REGIST = REQUEST_SSO_LOGIN + 0x100;

    /**
     * 0xFF02 is 65282; RESULT_DATA_CHANGED, 0xFF01 or 65281, is compared with the request code in
     * onActivityResult.
     */
    public final static int RESULT_INPUT_NUM = 0xFF02;
    private final static int RESULT_DATA_CHANGED = 0xFF01;

    /**
     * Chooses what showWarningView does with its button: hide it, go to login, or reload data.
     */
    enum WarningButtonType {
        Type_None, Type_Login, Type_Refresh,
    }

    /**
     * mThird is the login picker built in onCreate; mThirdBase holds the last user produced by the
     * picker or by a saved login, and the SSO requests read their token, platform and icon from
     * it.
     */
    protected LoginManager mThird;
    protected UserInfo mThirdBase;

    /**
     * Created in onCreate, which runs on the main thread, so the messages doRequest and
     * notifyDataChange post here are handled on the main thread.
     */
    public Handler mHandler = null;
    private View warningView = null;
    private View dialWaitingView = null;
    private AnimationDrawable dialWaitingAnim = null;

    /**
     * requestRefresh true means the next refresh reloads data instead of only redrawing; it starts
     * true so the first refresh loads data. innerActivity marks that this screen launched one of
     * its own child screens.
     */
    private boolean requestRefresh = true;
    private boolean innerActivity = false;
    ServerRequestThread requestThread;
    /**
     * Assumed connected until NetworkManager reports otherwise through OnStateChanged.
     */
    boolean bNetworkConnected = true;

    /**
     * requestItems holds requests in flight and pendingItems holds failed ones waiting for a
     * retry; putNewRequest and addToPending replace same-type entries, so each list keeps one item
     * per type.
     */
    ArrayList<ServerRequestItem> requestItems = new ArrayList<ServerRequestItem>();
    ArrayList<ServerRequestItem> pendingItems = new ArrayList<ServerRequestItem>();

    protected ArrayList<ServerRequestItem> getRequestItems() {
        return requestItems;
    }

    /**
     * Called by NetworkManager while resumed and directly from onResume; a connected state sends
     * every pending request again.
     */
    @Override
    public void OnStateChanged(boolean bNetworkConnected) {
        this.bNetworkConnected = bNetworkConnected;
        updatePendingItems();
    }

    /**
     * Posts the adapter to mHandler so notifyDataSetChanged runs on the main thread even when this
     * is called during request work.
     */
    protected void notifyDataChange(BaseAdapter adapter) {
        Message msg = Message.obtain(mHandler, MSG_DATA_CHANGE_NOTIFICATION);
        msg.obj = adapter;
        mHandler.sendMessage(msg);
    }

    /**
     * Copy of a request that carries a retry count; copying from another PendingItem, including an
     * ErrorItem, keeps the count, so it grows across repeated failures.
     */
    class PendingItem extends ServerRequestItem {
        public PendingItem(ServerRequestItem item) {
            super(item);

            if (item instanceof PendingItem) {
                retryCount = ((PendingItem) item).retryCount;
            } else {
                retryCount = 0;
            }
        }

        public int retryCount;
    }

    /**
     * Carries the exception thrown in doRequest to RequestHandler, which hands it to onRequestEnd;
     * as a PendingItem it keeps the failed item's retry count.
     */
    class ErrorItem extends PendingItem {

        public ErrorItem(ServerRequestItem item, Exception ex) {
            super(item);
            exception = ex;
        }

        public Exception exception;
    }

    /**
     * Parks a failed request, replacing any pending one of the same type. Each replay in
     * updatePendingItems raises the count by one, and a failure arriving with a count above 3 is
     * dropped: a request that fails every time is sent once, replayed at counts 1, 2, 3 and 4, and
     * dropped after the fifth failure.
     */
    private void addToPending(ServerRequestItem item) {
        removeItemFromListViaType(pendingItems, item);

        // A request is dropped once it has been retried more than three times
        if (item instanceof PendingItem) {
            PendingItem pendingItem = (PendingItem) item;
            if (pendingItem.retryCount > 3) {
                return;
            }
        }
        pendingItems.add(new PendingItem(item));

        // The 5-second retry timer is armed only while connected; an item parked offline waits for
        // OnStateChanged to report a connection.
        if (bNetworkConnected) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updatePendingItems();
                }

            }, 5000L);
        }
    }

    /**
     * Removes only the first element with a matching type; the break right after the removal ends
     * the for-each loop, which would otherwise throw ConcurrentModificationException on its next
     * step.
     */
    private void removeItemFromListViaType(List<ServerRequestItem> list,
            ServerRequestItem item) {
        if (list.size() > 0) {
            for (ServerRequestItem listItem : list) {
                if (listItem.type == item.type) {
                    list.remove(listItem);
                    break;
                }
            }
        }
    }

    /**
     * Snapshots and clears the list before sending, because putNewRequest and its failure path
     * modify pendingItems while the loop runs. Does nothing while disconnected.
     */
    final void updatePendingItems() {
        if (bNetworkConnected && pendingItems.size() > 0) {
            ServerRequestItem[] items = pendingItems
                    .toArray(new ServerRequestItem[0]);
            pendingItems.clear();
            for (ServerRequestItem item : items) {
                if (item instanceof PendingItem) {
                    ((PendingItem) item).retryCount++;
                }
                putNewRequest(item);
            }
        }
    }

    /**
     * doRequest and notifyDataChange post the MSG_ codes to whatever handler this returns.
     */
    protected RequestHandler createHandler() {
        return new RequestHandler();
    }

    /**
     * When true, setContentView adds no warning overlay, and handleRequestError parks network
     * failures for retry and passes other failures to HunterServer.HandleServerError.
     */
    protected boolean usingDialogWaring() {
        return false;
    }

    /**
     * Looks for a child with id request_content. When one is found, only that subtree gets the
     * overlays and the original root is set. Otherwise the whole layout is wrapped: the root goes
     * into a new FrameLayout together with the warning view, and because that wrapper is a
     * FrameLayout the spinner is added straight into it, giving one wrapper with three children.
     */
    @Override
    public void setContentView(int layoutResID) {
        boolean needWrap = false;
        View view = LayoutInflater.from(this).inflate(layoutResID, null);

        View contentView = view.findViewById(R.id.request_content);
        if (contentView == null) {
            needWrap = true;
            contentView = view;
        }

        if (!usingDialogWaring()) {
            initWarningView();
            warningView.setVisibility(View.GONE);
            contentView = addRequestSubView(contentView, warningView);
        }

        initDialWaitingView();
        // Inflated hidden; it appears only when a request with waiting type 2 starts.
        hideDialWaitingView();
        View wrappedView = addRequestSubView(contentView, dialWaitingView);

        if (needWrap) {
            super.setContentView(wrappedView);
        } else {
            super.setContentView(view);
        }
    }

    /**
     * Moves a view down by setting its top margin; the view's layout params must be
     * MarginLayoutParams or the cast fails.
     */
    public static void setLayoutY(View ctrl, int yPostiton) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ctrl.getLayoutParams();
        params.setMargins(params.leftMargin, yPostiton, params.rightMargin,
                params.bottomMargin);
        ctrl.setLayoutParams(params);
    }

    /**
     * Overlays view on content and returns the view that now holds both. A FrameLayout or
     * RelativeLayout takes the overlay as a full-size child, shifted down by
     * getSearchViewInListViewHeight when that is positive. Any other view is replaced in its
     * parent by a new FrameLayout with id request_content, at the same index and with the same
     * layout params, holding content under the overlay. With no parent, the wrapper is just
     * returned for the caller to set.
     */
    private View addRequestSubView(View content, View view) {
        View contentView = content;
        if (CommonUtils.isSameClass(contentView, FrameLayout.class)
                || CommonUtils.isSameClass(contentView, RelativeLayout.class)) {
            ((ViewGroup) contentView).addView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));

            int yPostion = getSearchViewInListViewHeight();
            if (yPostion > 0) {
                setLayoutY(view, yPostion);
            }
        } else {
            FrameLayout warpView = new FrameLayout(this);
            warpView.setId(R.id.request_content);
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                int index = parent.indexOfChild(contentView);
                ViewGroup.LayoutParams pageParams = contentView.getLayoutParams();
                parent.removeViewAt(index);
                warpView.addView(contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT));
                warpView.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT));
                parent.addView(warpView, index, pageParams);
            } else {
                warpView.addView(contentView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT));

                warpView.addView(view, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.FILL_PARENT,
                        ViewGroup.LayoutParams.FILL_PARENT));
            }
            contentView = warpView;
        }
        return contentView;
    }

    /**
     * Inflates the spinner layout once and keeps the AnimationDrawable found among the loading
     * text's compound drawables (the last one if there are several); show and hide start and stop
     * it.
     */
    protected View initDialWaitingView() {
        if (dialWaitingView == null) {
            dialWaitingView = LayoutInflater.from(this).inflate(
                    R.layout.custom_progress_view, null);

            TextView textView = (TextView) dialWaitingView
                    .findViewById(R.id.id_tv_loadingmsg);
            Drawable[] drawables = textView.getCompoundDrawables();
            for (Drawable drawable : drawables) {
                if (drawable != null && drawable instanceof AnimationDrawable) {
                    dialWaitingAnim = (AnimationDrawable) drawable;
                }
            }
        }
        return dialWaitingView;
    }

    @Override
    public void hideDialWaitingView() {
        if (dialWaitingView != null) {
            dialWaitingView.setVisibility(View.GONE);
            if (dialWaitingAnim != null) {
                dialWaitingAnim.stop();
            }
        }
    }

    @Override
    public void showDialWaitingView() {
        if (dialWaitingView != null) {
            dialWaitingView.setVisibility(View.VISIBLE);
            if (dialWaitingAnim != null) {
                dialWaitingAnim.start();
            }
        }
    }

    @Override
    public boolean isDialWaitingViewShow() {
        if (dialWaitingView != null
                && dialWaitingView.getVisibility() == View.VISIBLE) {
            return true;
        }
        return false;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    /**
     * The handler is created before the request thread starts, so results have a target. Settings
     * are refreshed before they are read, and QQ or Sina login is disabled only when its enable
     * string is exactly "false"; a null login section leaves both enabled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHandler = createHandler();

        requestThread = new ServerRequestThread();
        requestThread.start();

        mThird = new LoginManager(this, -1, R.style.MyDivThirdLogin1, this);
        HunterServerSetting.updatSetting();
        SystemSetting.Login login = HunterServerSetting.getInstance()
                .getSystem().login;
        if (login != null) {
            if (login.qqLogin.enable != null
                    && login.qqLogin.enable.equals("false")) {
                mThird.disableQq();
            }
            if (login.sinaLogin.enable != null
                    && login.sinaLogin.enable.equals("false")) {
                mThird.disableSina();
            }
        }

        MobclickAgent.updateOnlineConfig(this);
    }

    /**
     * Setting innerActivity keeps onPause from marking data for reload, so returning from the
     * child screen only redraws the UI.
     */
    public void innerStartActivity(Intent intent) {
        innerActivity = true;
        startActivity(intent);
    }

    public boolean usingWaitingView() {
        return false;
    }

    /**
     * Same as innerStartActivity, for a child started for a result; onActivityResult can clear the
     * flag again.
     */
    public void innerStartActivityForResult(Intent intent, int requestCode) {
        innerActivity = true;
        startActivityForResult(intent, requestCode);
    }

    /**
     * Cancels any login in progress, stops the request thread and closes the rename popup so it
     * does not outlive the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mThird != null) {
            mThird.cancelLogin();
        }
        if (requestThread != null) {
            requestThread.exit();
        }
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        }
    }

    /**
     * Network callbacks stop while paused. A pause not caused by innerStartActivity or
     * innerStartActivityForResult marks data for reload at the next refresh.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        AppBasic.getInstance().getNetworkManager().removeListener(this);
        if (!innerActivity) {
            requestRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        AppBasic.getInstance().getNetworkManager().addListener(this);
        // Re-read the state because changes while paused were not delivered to this listener;
        // a network back since then sends what is pending.
        OnStateChanged(AppBasic.getInstance().getNetworkManager().isConnected());

        // Refresh only if one of the enclosing windows is active
        Window window = getWindow().getContainer();
        // For a screen with no container window this starts out null, the loop does not run, and
        // the refresh is left to onWindowFocusChanged.
        while (window != null) {
            if (window.isActive()) {
                refresh();
                break;
            } else {
                window = window.getContainer();
            }
        }
    }

    /**
     * A screen can get refresh from both onResume and here; after the first call requestRefresh is
     * false, so the second call only redraws the UI.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            refresh();
        }
    }

    /**
     * With requestRefresh set, it calls requestRefreshData once and clears the flag; otherwise it
     * calls requestRefreshUI. It also clears innerActivity, so the next ordinary pause marks data
     * for reload again.
     */
    private void refresh() {
        if (innerActivity) {
            innerActivity = false;
        }

        if (requestRefresh) {
            requestRefreshData();
            requestRefresh = false;
        } else {
            requestRefreshUI();
        }
    }

    /**
     * Convenience forms take the message as text: the waiting type defaults to REQUEST_DEFAULT and
     * ext to null, and only the forms with a cacheType argument set that field.
     */
    public void putNewRequest(String msg, int _type) {
        putNewRequest(msg, _type, null);
    }

    protected void putNewRequest(String msg, int _type, Object object) {
        putNewRequest(msg, _type, REQUEST_DEFAULT, object);
    }

    protected void putNewRequest(String msg, int _type,
            int waitingDialogType) {
        putNewRequest(msg, _type, waitingDialogType, null);
    }

    protected void putNewRequest(String msg, int _type,
            int waitingDialogType, int cacheType) {
        putNewRequest(msg, _type, waitingDialogType, null, cacheType);
    }

    protected void putNewRequest(String msg, int _type,
            int waitingDialogType, Object object) {
        ServerRequestItem item = new ServerRequestItem(msg, _type,
                waitingDialogType, this);
        item.ext = object;
        putNewRequest(item);
    }

    protected void putNewRequest(String msg, int _type,
            int waitingDialogType, Object object, int cacheType) {
        ServerRequestItem item = new ServerRequestItem(msg, _type,
                waitingDialogType, this);
        item.ext = object;
        item.cacheType = cacheType;
        putNewRequest(item);
    }

    /**
     * Same chain with a string resource id in place of the text.
     */
    public void putNewRequest(int resId, int _type) {
        putNewRequest(resId, _type, null);
    }

    public void putNewRequest(int resId, int _type, Object object) {
        putNewRequest(resId, _type, REQUEST_DEFAULT, object);
    }

    protected void putNewRequest(int resId, int _type,
            int waitingDialogType) {
        putNewRequest(resId,_type, waitingDialogType, null);
    }

    protected void putNewRequest(int resId,  int _type,
            int waitingDialogType, int cacheType) {
        putNewRequest(resId, _type, waitingDialogType, null,cacheType);
    }

    protected void putNewRequest(int resId,int _type,
            int waitingDialogType, Object object) {
        ServerRequestItem item = new ServerRequestItem(resId, _type,
                waitingDialogType, this);
        item.ext = object;
        putNewRequest(item);
    }

    protected void putNewRequest(int resId,int _type,
            int waitingDialogType, Object object,int cacheType) {
        ServerRequestItem item = new ServerRequestItem(resId, _type,
                waitingDialogType, this);
        item.ext = object;
        item.cacheType = cacheType;
        putNewRequest(item);
    }

    /**
     * Entry point for every request. Offline, the item ends at once with a Ws.WsException, which
     * handleRequestError parks for retry. Online, the waiting UI is shown here and isShowingDialog
     * is set so doRequest posts no second start message; any same-type pending or active entry is
     * then replaced before the item goes to the request thread.
     */
    protected void putNewRequest(ServerRequestItem item) {
        if (!bNetworkConnected) {
            onRequestEnd(item, new Ws.WsException(
                    getResources().getString(R.string.unkown_error)));
        } else {

            try {
                item.isShowingDialog = true;
                onRequestStart(item);
            } catch (Exception e) {
                e.printStackTrace();
            }

            removeItemFromListViaType(pendingItems, item);
            removeItemFromListViaType(requestItems, item);
            requestItems.add(item);
            requestThread.runRequestInfo(item);
        }
    }

    /**
     * Compares waiting types, not request types: true while any active request uses the given
     * waiting type.
     */
    private boolean isTypeItemExist(int type) {
        for (ServerRequestItem item : requestItems) {
            if (item.waitingDialType == type) {
                return true;
            }
        }
        return false;
    }

    /**
     * Called by refresh when requestRefresh is set and by the warning view's refresh button.
     */
    public abstract void requestRefreshData();

    /**
     * Called by refresh in place of requestRefreshData when no reload is due.
     */
    public abstract void requestRefreshUI();

    public boolean isInnerActivityCall() {
        return innerActivity;
    }

    /**
     * startRequest and endRequest are DoServerRequestInterface members and only return false here.
     */
    @Override
    public boolean startRequest(ServerRequestItem item) {
        return false;
    }

    @Override
    public boolean endRequest(ServerRequestItem item, Exception e) {
        return false;
    }

    /**
     * Runs one request: innerRequest first, then onRequest unless innerRequest returns true, which
     * the base version never does. A normal return posts the item as MSG_REQUEST_END and returns
     * onRequest's result. An exception is wrapped in an ErrorItem, posted the same way, and true
     * is returned. The start message is posted only when putNewRequest has not already shown the
     * waiting UI.
     */
    @Override
    public final boolean doRequest(ServerRequestItem item) {
        Message m;
        if (!item.isShowingDialog) {
            m = Message.obtain(mHandler, MSG_REQUEST_START, item);
            mHandler.sendMessage(m);
        }
        boolean result = true;
        try {
            boolean startInnerRequest = innerRequest(item);
            if (!startInnerRequest) {
                result = onRequest(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorItem errorItem = new ErrorItem(item, e);
            m = Message.obtain(mHandler, MSG_REQUEST_END, errorItem);
            mHandler.sendMessage(m);
            return true;
        }

        m = Message.obtain(mHandler, MSG_REQUEST_END, item);
        mHandler.sendMessage(m);
        return result;
    }

    /**
     * Shows waiting UI by waiting type: REQUEST_DEFAULT opens the modal dialog unless one is
     * already up, 2 shows the spinner overlay, and any other value shows nothing. Called from
     * putNewRequest or from RequestHandler.
     */
    protected boolean onRequestStart(ServerRequestItem item) {
        switch (item.waitingDialType) {
            case REQUEST_DEFAULT:
                if (!isWaitingDialogShowing()) {
                    showWaitingDialog();
                }
                break;
            case 2:
                showDialWaitingView();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Subclass work for a request; its return value becomes doRequest's result. It is also called
     * for the SSO and bind types after innerRequest has handled them.
     */
    protected abstract boolean onRequest(ServerRequestItem item);

    private SmsDto smsDto = null;

    /**
     * Handles the request types this class defines: the SSO calls store their result in item.ext,
     * and the bind call stores its result in smsDto, which onRequestEnd uses to open the SMS
     * screen. With no third-party user, the SSO cases do nothing. It returns false in every case.
     */
    protected boolean innerRequest(final ServerRequestItem item) {
        switch (item.type) {
            case REQUEST_SSO_LOGIN: {
                if (mThirdBase == null)
                    break;
                String token = mThirdBase.openId;
                token = CryptoUtil.encrypt("SSO_KEY_PLACEHOLDER", token);
                String accessToken = mThirdBase.accessToken;
                ClientInfoDto clientInfo = DeviceUtil.getClientInfo(this);
                String platformName = mThirdBase.platform;
                // Platform names are changed for the server: LoginType.QQ becomes "QQ",
                // LoginType.Sina becomes "SinaWeibo", and any other name passes through unchanged.
                if (platformName.equals(LoginType.QQ.name())) {
                    platformName = "QQ";
                } else if (platformName.equals(LoginType.Sina.name())) {
                    platformName = "SinaWeibo";
                }
                item.ext = HunterServer.getPlayerWs().ssoLogin(token,
                        accessToken, clientInfo, platformName);
            }
                break;
            case REQUEST_SSO_REGIST: {
                if (mThirdBase == null)
                    break;
                String token = mThirdBase.openId;
                token = CryptoUtil.encrypt("SSO_KEY_PLACEHOLDER", token);
                // The register name is userName: the login's nickname unless the rename popup
                // replaced it.
                String name = userName;
                String accessToken = mThirdBase.accessToken;
                ClientInfoDto clientInfo = DeviceUtil.getClientInfo(this);
                String platformName = mThirdBase.platform;
                if (platformName.equals(LoginType.QQ.name())) {
                    platformName = "QQ";
                } else if (platformName.equals(LoginType.Sina.name())) {
                    platformName = "SinaWeibo";
                }

                // The avatar sent is the disk-cache file for the user's icon URL.
                File file = imageLoader.getDiskCache().get(mThirdBase.iconUrl);
                item.ext = HunterServer.getPlayerWs().ssoRegister(token,
                        accessToken, clientInfo, platformName, name, file);
            }
                break;
            case REQUEST_TYPE_GET_BIND:
                smsDto = HunterServer.smsWs().bindMoblie();
                break;

            default:
                break;
        }
        return false;
    }

    /**
     * Handles the end of every request. A REQUEST_LOGIN item with no error replays pending
     * requests at once. The modal dialog closes only when no other default-type request is still
     * active, while the spinner always closes. Errors go to handleRequestError; success hides the
     * warning view and sets RESULT_OK. Per-type follow-up then runs: the bind result opens an SMS
     * compose screen, and an SSO login or register with no error marks the user logged in and
     * calls ssoLoginEnd.
     */
    protected boolean onRequestEnd(ServerRequestItem item, Exception ex) {

        if (ex == null && REQUEST_LOGIN == item.type) {
            updatePendingItems();
        }

        hideWaitingDialog(item);
        hideDialWaitingView();

        if (ex != null) {
            handleRequestError(item, ex);
        } else {
            hideWarningView();
            setResult(RESULT_OK);
        }

        switch (item.type) {
            case REQUEST_TYPE_GET_BIND:
                if (smsDto != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.putExtra("address", smsDto.messageCenter);
                    intent.putExtra("sms_body", smsDto.content);
                    intent.setType("vnd.android-dir/mms-sms");
                    startActivity(intent);
                }
                break;
            case REQUEST_SSO_LOGIN:
                if (ex == null) {
                    HunterServer.setLogin(true);
                    ssoLoginEnd();
                }
                break;

            case REQUEST_SSO_REGIST:
                if (ex == null) {
                    HunterServer.setLogin(true);
                    if (mWindow != null && mWindow.isShowing()) {
                        mWindow.dismiss();
                    }
                    ssoLoginEnd();
                }
                break;

            default:
                break;
        }
        return true;
    }

    protected boolean handleRequestError(Exception ex) {
        return handleRequestError(null, ex);
    }

    /**
     * Signs in with the saved third-party user without showing the picker; nothing happens when
     * there is no saved login, when it does not load, or while the picker is open.
     */
    public void autoLogin() {
        if (LoginManager.hasSavedLogin(this) && !mThird.isShowing()) {
            if (null != LoginManager.loadSavedUser(this))
                onSucess(LoginManager.loadSavedUser(this));
        }
    }

    /**
     * A saved login that loads skips the picker. While the picker is already showing, nothing
     * happens.
     */
    public void showThird() {
        UserInfo saved = LoginManager.loadSavedUser(this);
        if (saved != null || mThird.isShowing()) {
            if (!mThird.isShowing()) {
                onSucess(saved);
            }
        } else {
            mThird.show();
        }
    }

    /**
     * On picker success, closes the picker, keeps the user and takes its nickname as the default
     * register name, then starts the SSO login request with the modal waiting dialog.
     */
    @Override
    public void onSucess(UserInfo item) {
        if (mThird.isShowing()) {
            mThird.dismissPopup();
        }
        userName = item.nickname;
        mThirdBase = item;
        putNewRequest(REQUEST_DEFAULT, REQUEST_SSO_LOGIN);
    }

    /**
     * Hook called after an SSO login or register ends without an error.
     */
    protected void ssoLoginEnd() {
    }

    /**
     * LoginCallback's names, handed on to the hooks screens override.
     */
    @Override
    public void onError(String reason) {
        onLoginError(reason);
    }

    @Override
    public void onCancel() {
        onLoginCancel();
    }

    public void onLoginError(String errorMessage) {
    }

    public void onLoginCancel() {
    }

    /**
     * Share result hooks for screens that share.
     */
    public void onShareSuccess(String info) {
    }

    public void onShareFailed(String error) {
    }

    public void onShareCancelled() {
    }

    /**
     * userName is the name sent with SSO register; mWindow is the rename popup, and commit and
     * rename are its button and text field.
     */
    protected String userName;
    private PopupWindow mWindow;
    Button commit;
    private EditText rename;
    private boolean isReName = false;

    /**
     * Reacts only to a view with id commit, by submitting the rename; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                commitRename();
                break;

            default:
                break;
        }
    }

    /**
     * Takes the typed text as userName, sends SSO register with it and closes the popup.
     */
    private void commitRename() {
        userName = rename.getText().toString();
        putNewRequest(REQUEST_DEFAULT, REQUEST_SSO_REGIST);
        mWindow.dismiss();
        isReName = false;
    }

    /**
     * Listener passed to HunterServer.HandleServerError. ApiError.ERROR_CODE_200002 starts
     * registration at once with the current userName, ApiError.ERROR_CODE_200005 opens a
     * full-screen rename popup, and any other code does nothing.
     */
    @Override
    public void onClick(DialogInterface dialog, int which, boolean pictorial,
            int event) {
        if (ApiError.ERROR_CODE_200002 == event) {
            putNewRequest(REQUEST_DEFAULT, REQUEST_SSO_REGIST);
        } else if (ApiError.ERROR_CODE_200005 == event) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popView = inflater.inflate(R.layout.my_rename, null);
            commit = (Button) popView.findViewById(R.id.commit);
            // Its own listener, since screens override onClick(View) without calling super.
            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    commitRename();
                }
            });
            // Disabled until the field holds two or more characters: typing "a" keeps it off, "ab"
            // turns it on, and deleting back to one character turns it off again.
            commit.setEnabled(false);
            rename = (EditText) popView.findViewById(R.id.rename);
            rename.addTextChangedListener(new TextWatcher() {

                private CharSequence temp;

                @Override
                public void onTextChanged(CharSequence s, int start,
                        int before, int count) {
                    temp = s;
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                        int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // temp was set in onTextChanged, which runs before afterTextChanged, so it
                    // holds the current text.
                    if (temp.length() > 1) {
                        commit.setEnabled(true);
                    } else {
                        commit.setEnabled(false);
                    }
                }
            });
            isReName = true;
            mWindow = new PopupWindow(popView, ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT);
            // Focusable so the field can take keyboard input; touches outside do not close it.
            mWindow.setFocusable(true);
            mWindow.setTouchable(true);
            mWindow.setOutsideTouchable(false);
            // Consumes the back key so the popup cannot be closed that way and stays until the
            // name is committed.
            popView.setOnKeyListener(new View.OnKeyListener() {

                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                }
            });
            // Inside the tab host the popup anchors on the host's linearLayout1, else on this
            // window.
            mWindow.showAtLocation(getParent() != null ? getParent().findViewById(R.id.linearLayout1)
                    : getWindow().getDecorView(), Gravity.TOP, 0, 0);
        }
    }

    /**
     * Sorts a failure three ways. A Ws.WsException, matched by exact class name so a subclass does
     * not count, or a NullPointerException is treated as a network failure: the refresh warning is
     * shown, and when offline or in dialog-warning mode the item is also parked for retry. An
     * ApiException, or any other error in dialog-warning mode, goes to
     * HunterServer.HandleServerError. Anything else shows an unknown-error warning with a refresh
     * button. Returns true in every case.
     */
    protected boolean handleRequestError(ServerRequestItem item, Exception ex) {
        if (Ws.WsException.class.getName().compareTo(ex.getClass().getName()) == 0
                || ex instanceof NullPointerException) {
            if (!bNetworkConnected) {
                addToPending(item);
                showWarningView(WarningButtonType.Type_Refresh);
            } else {
                if (usingDialogWaring()) {
                    addToPending(item);
                    showWarningView(WarningButtonType.Type_Refresh);
                } else {
                    getWarningTextView().setText(R.string.network_err);
                    showWarningView(WarningButtonType.Type_Refresh);
                }
            }
        } else {
            if (!(ex instanceof NullPointerException)) {
                if (usingDialogWaring() || ex instanceof ApiError.ApiException) {
                    int reCode = HunterServer.HandleServerError(this,
                            getErrorTitle(item), this, ex);
                    // Code 1 opens the login picker, or signs in directly with a saved user,
                    // through showThird. Code 2 offers a dialog whose bind button sends
                    // REQUEST_TYPE_GET_BIND. Other codes need nothing more here.
                    switch (reCode) {
                        case 1:
                            // login required
                            showThird();
                            break;
                        case 2: {
                            // phone number binding required
                            ApiError.ApiException apiException = (ApiError.ApiException) ex;
                            ApiError error = apiException.getApiError();
                            ApiError.ErrorDto errorDto = error
                                    .getError("global.requireTel");
                            DialogHelper.showDialog(
                                    this,
                                    getErrorTitle(item),
                                    errorDto.getMessage(),
                                    getResources().getString(
                                            R.string.btn_bind_tel),
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int which) {
                                            dialog.cancel();
                                            putNewRequest(REQUEST_DEFAULT,
                                                    REQUEST_TYPE_GET_BIND);
                                        }
                                    }, getResources().getString(
                                            android.R.string.cancel),
                                    null, null);
                        }
                            break;
                        default:
                            break;
                    }
                } else {
                    getWarningTextView().setText(R.string.unkown_error);
                    showWarningView(WarningButtonType.Type_Refresh);
                }
            }
        }

        return true;
    }

    /**
     * Title for error dialogs; the item passed in can be null.
     */
    protected String getErrorTitle(ServerRequestItem item) {
        return getResources().getString(R.string.server_request_title);
    }

    /**
     * Closes the modal dialog only for a default-type item, and only when no active request with
     * that waiting type remains. Example: requests A and B both use REQUEST_DEFAULT; when A ends,
     * B is still in requestItems and the dialog stays, and when B ends it closes.
     */
    protected void hideWaitingDialog(ServerRequestItem item) {
        if (item != null && item.waitingDialType == REQUEST_DEFAULT
                && !isTypeItemExist(item.waitingDialType)) {
            hideWaitingDialog();
        }
    }

    /**
     * Results go to LoginManager first for its login flow. Request code 0 with result 0, which is
     * RESULT_CANCELED, skips the next data reload. RESULT_DATA_CHANGED with RESULT_OK forces a
     * reload, clears innerActivity and calls onInnerCallCanceled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mThird != null) {
            mThird.forwardActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == 0) {
            if (resultCode == 0) {
                requestRefresh = false;
            }
        } else if (requestCode == RESULT_DATA_CHANGED) {
            if (resultCode == RESULT_OK) {
                innerActivity = false;
                requestRefresh = true;
                onInnerCallCanceled();
            }
        }
    }

    /**
     * Hook called when a child started with request code RESULT_DATA_CHANGED returns RESULT_OK.
     */
    protected void onInnerCallCanceled() {

    }

    /**
     * Inflated once; it stays null in dialog-warning mode, where the getters below return null and
     * showWarningView returns false.
     */
    private View initWarningView() {
        if (warningView == null) {
            warningView = LayoutInflater.from(this).inflate(
                    R.layout.warning_view, null);
        }
        return warningView;
    }

    protected void hideWarningView() {
        if (warningView != null) {
            warningView.setVisibility(View.GONE);
        }
    }

    /**
     * Needs warningView, which exists only when usingDialogWaring is false; the same holds for the
     * right image and isShowRefreshImg.
     */
    protected void showWaringViewLeftImg() {
        ((ImageView) warningView.findViewById(R.id.no_data_img_left))
                .setVisibility(View.VISIBLE);
    }

    protected void showWaringViewRightImg() {
        ((ImageView) warningView.findViewById(R.id.no_data_img_right))
                .setVisibility(View.VISIBLE);
    }

    /**
     * True when the warning button is hidden and the network is up.
     */
    protected boolean isShowRefreshImg() {
        Button button = (Button) warningView.findViewById(R.id.login);
        return button.getVisibility() != View.VISIBLE && bNetworkConnected;
    }

    protected TextView getWarningTextView() {
        if (warningView == null)
            return null;
        else
            return (TextView) warningView.findViewById(R.id.warning_info);
    }

    protected TextView getWarningIntroTextView() {
        if (warningView == null)
            return null;
        else
            return (TextView) warningView.findViewById(R.id.warning_info1);
    }

    protected View getWarningView() {
        return warningView;
    }

    /**
     * Shows the overlay and sets up its button by type; returns false and does nothing when there
     * is no overlay. Type_None hides the button. Type_Login finishes this screen and calls
     * AppBasic.handleLoginRequired. Type_Refresh hides the side images, shows the error image and
     * makes the button reload data.
     */
    protected boolean showWarningView(WarningButtonType type) {
        boolean result = true;
        if (warningView == null) {
            result = false;
        } else {
            warningView.setVisibility(View.VISIBLE);
            TextView button = (TextView) warningView.findViewById(R.id.login);
            ImageView eggView = (ImageView) warningView
                    .findViewById(R.id.waring_egg);
            if (type != WarningButtonType.Type_None) {
                warningView.findViewById(R.id.login).setVisibility(View.VISIBLE);
                eggView.setBackgroundResource(R.drawable.web_view_no_pto);

                if (WarningButtonType.Type_Login == type) {
                    startActivity(new Intent());
                    finish();
                    AppBasic.handleLoginRequired();
                } else if (WarningButtonType.Type_Refresh == type) {
                    warningView.findViewById(R.id.login).setVisibility(
                            View.VISIBLE);
                    warningView.findViewById(R.id.no_data_img_left)
                            .setVisibility(View.GONE);
                    warningView.findViewById(R.id.no_data_img_right)
                            .setVisibility(View.GONE);
                    eggView.setBackgroundResource(R.drawable.web_view_error);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestRefreshData();
                        }
                    });

                }
            } else {
                button.setVisibility(View.GONE);
            }
        }

        return result;
    }

    /**
     * Replaces the warning image; needs the overlay to exist.
     */
    public void setErrorImage(int id) {
        ((ImageView) warningView.findViewById(R.id.waring_egg))
                .setBackgroundResource(id);
    }

    /**
     * Back pressed while the spinner overlay shows only hides it and is consumed; the request
     * keeps running, and its end still arrives through RequestHandler.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (isDialWaitingViewShow()) {
                hideDialWaitingView();
                result = true;
            }
        }
        if (!result) {
            result = super.dispatchKeyEvent(event);
        }
        return result;
    }

    protected void showWarningView() {
        showWarningView(WarningButtonType.Type_None);
    }

    /**
     * Top offset for overlays added into a FrameLayout or RelativeLayout; 0 or less leaves them at
     * the top.
     */
    protected int getSearchViewInListViewHeight() {
        return 0;
    }

    /**
     * Runs on the main thread, where onCreate creates it, so the waiting UI and onRequestEnd run
     * there.
     */
    public class RequestHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            ServerRequestItem item = null;
            switch (msg.what) {
                case MSG_REQUEST_START:
                    try {
                        item = (ServerRequestItem) msg.obj;
                        onRequestStart(item);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_REQUEST_END:
                    try {
                        item = (ServerRequestItem) msg.obj;
                        // The ending item is removed first so hideWaitingDialog sees only the
                        // other requests still in flight.
                        removeItemFromListViaType(requestItems, item);
                        if (item instanceof ErrorItem) {
                            onRequestEnd(item, ((ErrorItem) item).exception);
                        } else {
                            onRequestEnd(item, null);
                        }
                    } catch (Exception e) {
                        // If onRequestEnd throws, the default-type dialog is still closed so it is
                        // not left on screen.
                        hideWaitingDialog(item);
                        e.printStackTrace();
                    }
                    break;
                case MSG_DATA_CHANGE_NOTIFICATION:
                    ((BaseAdapter) msg.obj).notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Turns off each share target whose enable setting is "false"; a null setting leaves the
     * target on. The passed config is changed and returned, not copied, and the Weixin setting
     * controls both friend and timeline sharing.
     */
    public static ShareConfig getNewShare(ShareConfig config) {
        ShareConfig newConfig = config;
        SystemSetting.Share setting = HunterServerSetting.getInstance()
                .getSystem().share;
        if ("false".equals(setting.sinaWeiboShare.enable)) {
            newConfig.disableSinaWeibo();
        }
        if ("false".equals(setting.qqWeiboShare.enable)) {
            newConfig.disableQqWeibo();
        }
        if ("false".equals(setting.weixinShare.enable)) {
            newConfig.disableWeixinFriend();
            newConfig.disableWeixinTimeline();
        }

        return newConfig;
    }
}
