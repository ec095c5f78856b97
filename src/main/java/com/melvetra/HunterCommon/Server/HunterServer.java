/*
 * Gives the rest of the app static access to the web-service clients that ApiP hands out, plus a
 * shared login flag and helpers that turn server errors into dialogs or return codes. Each client
 * getter except getAppVersion first calls checkHostAndPort, so Api's host and port are loaded from
 * preferences before ApiP is asked for a client. Failures go through HandleServerError, which
 * passes ApiException to HandleApiError. HandleApiError returns 0, ERR_TYPE_NOT_LOG_IN or
 * ERR_TYPE_NEED_MOBILE, so the caller can react to the cases that get no dialog. The login flag
 * and the last activity given to HandleApiError are static, so every caller shares them.
 */
package com.melvetra.HunterCommon.Server;

import android.app.Activity;
import android.content.DialogInterface;

import com.melvetra.HunterCommon.Server.Setting.HunterServerSetting;
import com.melvetra.HunterCommon.Util.AccountHelper;
import com.melvetra.HunterCommon.Util.CommonUtils;
import com.melvetra.HunterCommon.Util.DialogHelper;
import com.melvetra.HunterCommon.Util.PrefsHelper;
import com.melvetra.HunterCommon.Util.UserInfo;
import com.melvetra.HunterCommon.Widget.Activity.ActivityDialog;

import java.util.Date;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.osgi.framework.Version;

import th.ellazo.Api;
import th.ellazo.ApiError;
import th.ellazo.common.Ws;
import th.ellazo.internal.SmsWs;
import th.ellazo.p.ActivityWs;
import th.ellazo.p.AdWs;
import th.ellazo.p.ApiP;
import th.ellazo.p.CategoryWs;
import th.ellazo.p.Code2Ws;
import th.ellazo.p.CommentWs;
import th.ellazo.p.CommonWs;
import th.ellazo.p.CookbookWs;
import th.ellazo.p.ExchangeWs;
import th.ellazo.p.FindWs;
import th.ellazo.p.FootprintWs;
import th.ellazo.p.FriendWs;
import th.ellazo.p.GameWs;
import th.ellazo.p.GuildMemberWs;
import th.ellazo.p.GuildMessageWs;
import th.ellazo.p.GuildWs;
import th.ellazo.p.HomeLayoutWs;
import th.ellazo.p.HomePageWs;
import th.ellazo.p.ImageScanWs;
import th.ellazo.p.InboxWs;
import th.ellazo.p.ItemSpecWs;
import th.ellazo.p.MessageGroupWs;
import th.ellazo.p.MessageWs;
import th.ellazo.p.PlayerBagWs;
import th.ellazo.p.PlayerWs;
import th.ellazo.p.PostbarWs;
import th.ellazo.p.PushWs;
import th.ellazo.p.QRCodeCalendarWs;
import th.ellazo.p.ReviewListWs;
import th.ellazo.p.SettingWs;
import th.ellazo.p.ShareWs;
import th.ellazo.p.ShowWs;
import th.ellazo.p.SignInWs;
import th.ellazo.p.SlideWs;
import th.ellazo.p.StoreWs;
import th.ellazo.p.TVWs;
import th.ellazo.p.TaskLinkWs;
import th.ellazo.p.TaskWs;
import th.ellazo.p.ThirdPartyPayWs;
import th.ellazo.p.TopicWs;
import th.ellazo.p.TvCaptureWs;
import th.ellazo.p.VersionWs;
import th.ellazo.p.VoteWs;
import th.ellazo.p.dto.VersionDto;

import quadevia.com.R;

public class HunterServer {

    public static final int LOGIN_RESULT = 0;
    /**
     * Error key that HandleApiError looks up before anything else; when the ApiError holds an
     * entry for it, the method returns ERR_TYPE_NEED_MOBILE and shows nothing.
     */
    public static final String KEY_SERVER_ERROR_NEED_MOBILE = "global.requireTel";
    public static final String QQ_TAG_ID = "_qq_id";
    public static final String SINA_TAG_ID = "_sina_id";
    public static final String TAG_ID = "_id";
    public static final String TAG_SUB_ID = "_sub_id";
    public static final String TAG_TYPE = "_type";
    public static final String TAG_NAME = "_name";
    public static final String TAG_ARGS = "_args";
    public static final String TAG_ORIENTATION = "_orientation";
    public static final String TAG_REQUIRE_AUTHOR = "_req_author";
    public static final String TAG_ZOOM = "_zoom";


    /**
     * Placeholder in the String.format style.
     */
    public static final String STRING_ARG_TAG = "%s";

    /**
     * 1 * 60 * 1000 = 60000, the same value as ONE_MINUTE below.
     */
    public static final int IMAGE_CACHE_TIME_OUT = 1 * 60 * 1000;

    public static final int ONE_SECOND = 1 * 1000;
    /**
     * 60 * 1000 = 60000.
     */
    public static final int ONE_MINUTE = 60 * ONE_SECOND;

    /**
     * Integer type codes: 0 to 28 run in sequence, then 30 follows after a gap.
     */
    public final static int TYPE_STORE_TASK = 0;
    public final static int TYPE_STORE_COUPON = 1;
    public final static int TYPE_STORE_TREASURE = 2;
    public final static int TYPE_MY_TASK = 3;
    public final static int TYPE_MY_COUPON = 4;
    public final static int TYPE_MY_TREASURE = 5;
    public final static int TYPE_MY_TASKTOOL = 6;
    public final static int TYPE_TASK = 7;
    public final static int TYPE_AWARD_TASKTOOL = 8;
    public final static int TYPE_AWARD_TREASURE = 9;
    public final static int TYPE_AWARD_COUPON = 10;
    public final static int TYPE_MIXED = 11;
    public final static int TYPE_EXCHANGE_COUPON = 12;
    public final static int TYPE_EXCHANGE_TREASURE = 13;
    public final static int TYPE_MESSAGE_TREASURE = 14;
    public final static int TYPE_FRIENDS = 15;
    public final static int TYPE_STORE_SIGIN = 16;
    public final static int TYPE_STORE_COMMENT = 17;
    public final static int TYPE_STORE_STORE = 18;
    public final static int TYPE_EXCHANGE_TASKTOOL = 19;
    public final static int TYPE_ITEM_MIXED = 20;
    public final static int TYPE_CHANNEL = 21;
    public final static int TYPE_REFRESH_LIST = 22;
    public final static int TYPE_MY_ALL_GOODS = 23;
    public final static int TYPE_ITEM_SELECT = 24;
    public final static int TYPE_MY_TREASURE_TO_OTHER = 25;
    public static final int TYPE_ADD_FRIENDS = 26;
    public static final int TYPE_DELETE_FRIENDS = 27;
    public static final int TYPE_USER_TREASURE_ITEM = 28; // 我的宝箱子项
    public final static int TYPE_FOOT_PRINT = 30; // 我的足迹
    public final static int TYPE_MAX = TYPE_CHANNEL;
    public final static String TYPE_GUILD_WEB_URL = "_guild_url";
    public static final String MAIN_GUILD_TYPE = "guild_type";

    /**
     * Set to whichever activity was last passed to HandleApiError; nothing in this class reads it
     * afterwards.
     */
    private static Activity activity;
    /**
     * Written by setLogin, and cleared by HandleApiError when the server answers with
     * ERROR_CODE_100401.
     */
    private static boolean isLogin = false;
    public static boolean enableRefreshFriendsList = true;
    public static boolean enableRefreshMessageList = true;

    //----------------------------------------------------------------------------------------------
    public static void checkHostAndPort() {
        // Preferences are read only while Api.HOST_HONG_FU is null. The host comes from
        // "_key_host" with a null default, and the port from "_key_port" with 80 as default. Once
        // a host is stored, later calls do nothing. If the preferences hold no host, the host
        // stays null and the next call reads them again.
        if (Api.HOST_HONG_FU == null) {
            Api.HOST_HONG_FU = PrefsHelper.getInstance().getString("_key_host", null);
            Api.PORT_HONG_FU = PrefsHelper.getInstance().getInt("_key_port",
                    80);
        }

    }

    /**
     * Every getter below calls checkHostAndPort first, so the host and port are filled before ApiP
     * builds or returns the client.
     */
    public static ShareWs getShareWs() {
        checkHostAndPort();
        return ApiP.getShareWs();
    }

    public static CookbookWs getCookbookWs() {
        checkHostAndPort();
        return ApiP.getCookbookWs();
    }

    public static FindWs getFindWs() {
        checkHostAndPort();
        return ApiP.getFindWs();
    }

    public static ReviewListWs getReviewListWs() {
        checkHostAndPort();
        return ApiP.getReviewListWs();
    }

    public static HomeLayoutWs getHomeLayoutWs() {
        checkHostAndPort();
        return ApiP.getHomeLayoutWs();
    }

    public static CommonWs getCommonWs() {
        checkHostAndPort();
        return ApiP.getCommonWs();
    }

    public static InboxWs getInboxWs() {
        checkHostAndPort();
        return ApiP.getInboxWs();
    }

    public static HomePageWs getHomePageWs() {
        checkHostAndPort();

        return ApiP.getHomePageWs();
    }

    public static SlideWs getSlideWs() {
        checkHostAndPort();

        return ApiP.getSlideWs();
    }

    public static CategoryWs getCategoryWs() {
        checkHostAndPort();

        return ApiP.getCategoryWs();
    }

    /**
     * Named without the "get" prefix, unlike most getters here; it still runs the host check
     * first.
     */
    public static PlayerBagWs playerBagWs() {
        checkHostAndPort();

        return ApiP.getPlayerBagWs();
    }

    public static PostbarWs getPostbarWs() {
        checkHostAndPort();

        return ApiP.getPostbarWs();
    }

    public static TVWs getTVWs() {
        checkHostAndPort();

        return ApiP.getTVWs();
    }

    public static StoreWs storeWs() {
        checkHostAndPort();

        return ApiP.getStoreWs();
    }

    /**
     * Returns the same ApiP.GetPlayerWs() result as getPlayerWs further down; logout uses this
     * name.
     */
    public static PlayerWs playerWs() {
        checkHostAndPort();

        return ApiP.GetPlayerWs();
    }

    /**
     * The method has the same name as its return type; callers write HunterServer.FootprintWs().
     */
    public static FootprintWs FootprintWs() {
        checkHostAndPort();
        return ApiP.getFootprintWs();
    }

    public static SmsWs smsWs() {
        checkHostAndPort();

        return ApiP.getSmsWs();
    }

    public static TaskWs taskWs() {
        checkHostAndPort();
        return ApiP.getTaskWs();
    }

    public static Code2Ws getCode2Ws() {
        checkHostAndPort();
        return ApiP.getCode2Ws();
    }

    public static ItemSpecWs getItemSpecWs() {
        checkHostAndPort();
        return ApiP.getItemSpecWs();
    }

    public static AdWs getAdWs() {
        checkHostAndPort();
        return ApiP.getAdWs();
    }

    public static SignInWs getSignInWs() {
        checkHostAndPort();
        return ApiP.getSignInWs();
    }

    public static CommentWs getCommentWs() {
        checkHostAndPort();
        return ApiP.getCommentWs();
    }

    public static ActivityWs getActivityWs() {
        checkHostAndPort();
        return ApiP.getActivityWs();
    }

    public static TvCaptureWs getTvCaptureWs() {
        checkHostAndPort();
        return ApiP.getTvCaptureWs();
    }

    public static GameWs getGameWs() {
        checkHostAndPort();
        return ApiP.getGameWs();
    }

    public static VersionWs getVersionWs() {
        checkHostAndPort();
        return ApiP.getVersionWs();
    }

    /**
     * Reads Api.AppVersion directly with no host check, because no network client is involved.
     */
    public static Version getAppVersion() {
        return Api.AppVersion;
    }

    public static MessageWs getMessageWs() {
        checkHostAndPort();
        return ApiP.getMessageWs();
    }

    public static MessageGroupWs getMessageGroupWs() {
        checkHostAndPort();
        return ApiP.getMessageGroupWs();
    }

    public static FriendWs getFriendWs() {
        checkHostAndPort();
        return ApiP.getFriendsWs();
    }

    public static PlayerWs getPlayerWs() {
        checkHostAndPort();
        return ApiP.GetPlayerWs();
    }

    public static ExchangeWs getExchangeWs() {
        checkHostAndPort();
        return ApiP.getExchangeWs();
    }

    public static GuildWs getGuildWs() {
        checkHostAndPort();
        return ApiP.getGuildWs();
    }

    public static GuildMemberWs getGuildMemberWs() {
        checkHostAndPort();
        return ApiP.getGuildMemberWs();
    }

    public static PushWs getPushWs() {
        checkHostAndPort();
        return ApiP.getPushWs();
    }

    public static ShowWs getShowWs() {
        checkHostAndPort();
        return ApiP.getShowWs();
    }

    public static GuildMessageWs getGuildMessageWs() {
        checkHostAndPort();
        return ApiP.getGuildMessageWs();
    }

    public static TaskLinkWs getTaskLinkWs() {
        checkHostAndPort();
        return ApiP.getTaskLinkWs();
    }

    public static SettingWs getSettings() {
        checkHostAndPort();
        return ApiP.getSettings();
    }

    public static TopicWs getTopicWs() {
        checkHostAndPort();
        return ApiP.getTopicWs();
    }

    public static VoteWs getVoteWs() {
        checkHostAndPort();
        return ApiP.getVoteWs();

    }

    public static ThirdPartyPayWs getThirdPartPay() {
        checkHostAndPort();
        return ApiP.getThirdPartyPayWs();
    }

    public static ImageScanWs getImageScanWs() {
        checkHostAndPort();
        return ApiP.getImageScanWs();
    }

    public static QRCodeCalendarWs getQRCodeCalendarWs() {
        checkHostAndPort();
        return ApiP.getQRCodeCalendarWs();
    }

    //-------------------------------------------------------------------------------------------
    public static interface OnClickListenerExtend {
        /**
         * HandleApiError calls this directly with a null dialog, position 0, next false and the
         * server error code (200002). The same listener is also handed to DialogHelper's error
         * dialogs.
         */
        void onClick(DialogInterface dialog, int position, boolean next,
                     int err_code);
    }

    /**
     * Delegates to Api without loading the host or port.
     */
    public static Date getServerTime() {
        return Api.getServerTime();
    }

    /**
     * Only sets the shared flag; it does not contact the server.
     */
    public static void setLogin(boolean bIsLogin) {
        HunterServer.isLogin = bIsLogin;
    }

    public static boolean isLogin() {

        return HunterServer.isLogin;
    }

    /**
     * Returns true only when the object is a UserInfo whose getLoginInfo() is not null; null and
     * any other type give false.
     */
    private static boolean checkSavedUserEmpty(Object object1) {
        boolean boolList1 = object1 != null
                && object1 instanceof UserInfo;

        if (boolList1) {
            UserInfo userInfo = ((UserInfo) object1);
            return userInfo.getLoginInfo() != null;
        }

        return false;
    }

    /**
     * True when AccountHelper finds an account for the given token in this activity's context.
     */
    private static boolean checkAccessToken(Activity activity, String accessToken) {
        return AccountHelper.getAccount(activity, accessToken) != null;
    }

    public static void logout() {
        checkHostAndPort();


        // The server logout runs first. Settings are refreshed only after it returns; if logout
        // throws, the settings step is skipped.
        playerWs().logout();

        try {

            // Any exception from the settings refresh is printed and not rethrown, so logout still
            // completes.
            HunterServerSetting.updatSetting();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static List<Cookie> getCookies() {
        checkHostAndPort();
        // Reads the cookies from the cookie store of ApiP's shared Ws instance.
        return ApiP.getWs().getCookie().getCookies();
    }

    public static int HandleServerError(Activity activity, int stringResId,
                                        HunterServer.OnClickListenerExtend clickListener, Exception wsException) {
        // Looks up the string resource as the dialog title, then uses the String overload below.
        return HandleServerError(activity, activity.getResources().getString(
                stringResId), clickListener, wsException);
    }

    // ---------------------------------------------------------------------------------------------
    public final static int ERR_TYPE_NOT_LOG_IN = 1;
    /**
     * Return codes from HandleApiError and HandleServerError; 0 means no special case, and the
     * dialog, if any, was already shown.
     */
    public final static int ERR_TYPE_NEED_MOBILE = 2;
    public final static int TYPE_SEND_TREASURE = 25;

    public static int HandleServerError(Activity activity, String title,
                                        HunterServer.OnClickListenerExtend clickListener, Exception wsException) {

        // Stays 0 on the network and unknown-error paths; only the ApiException path can change
        // it.
        int ret = 0;

        // A server-side API error: it is unwrapped to its ApiError, and HandleApiError's code
        // becomes the return value.
        if (wsException instanceof ApiError.ApiException) {
            wsException.printStackTrace();

            ApiError.ApiException apiException = (ApiError.ApiException) wsException;
            ApiError error = apiException.getApiError();
            ret = HandleApiError(activity, title, clickListener, error);

        } else if (wsException instanceof Ws.WsException) {
            // On a transport failure the passed title is ignored. The dialog uses fixed network
            // strings, an error code of 0, and the caller's listener.
            wsException.printStackTrace();
            // 网络错误
            DialogHelper.showErrorDialog(
                    activity,
                    activity.getResources().getString(
                            R.string.network_err_title), activity
                            .getResources().getString(R.string.network_err),
                    false, clickListener, 0);

        } else {
            // 未知错误
            wsException.printStackTrace();
        }

        // Only the ApiException path can produce a value other than 0.
        return ret;
    }

    public static void login(Activity activity) {
        // Any activity that is not a ServerRequestActivity is left as it is, with no login shown.
        if (activity instanceof ServerRequestActivity)
            ((ServerRequestActivity) activity).showThird();
    }

    /**
     * Checks run in this order: the need-mobile key, then Exception-type statuses, then the Fail
     * code 200002. Any case left unhandled falls to the generic dialog at the end. Only the
     * need-mobile and not-logged-in cases return a non-zero code, and neither shows a dialog.
     */
    public static int HandleApiError(Activity activity, String title,
                                     HunterServer.OnClickListenerExtend clickListener, ApiError error) {
        int ret = 0;
        HunterServer.activity = activity;
        ApiError.ErrorDto errorName = error.getError(KEY_SERVER_ERROR_NEED_MOBILE);
        // This early return comes before the status type is looked at, so a need-mobile error
        // never opens a dialog.
        if (errorName != null) {
            ret = ERR_TYPE_NEED_MOBILE;
            return ret;
        } else if (ApiError.StatusType.Exception == error.getStatusType()) {
            // BadRequestException, ForbiddenException and RepeatedLoginException do nothing here,
            // so they reach the generic error dialog at the bottom, just like statuses that match
            // no branch.
            if ("BadRequestException".compareTo(error.getStatus()) == 0) {

            } else if (ApiError.ERROR_CODE_100401 == error.getCode()) {
                // Marks the user as logged out and hands code 1 back without a dialog, so the
                // caller decides how to prompt for login.
                isLogin = false;
                ret = ERR_TYPE_NOT_LOG_IN;
                return ret;
            } else if ("ForbiddenException".compareTo(error.getStatus()) == 0) {

            } else if ("ClientNeedUpgradeException".compareTo(error
                    .getStatus()) == 0) {

                // The server sends a VersionDto that gives the dialog title and the download URL.
                // "Update" cancels the dialog and starts the download from newVersionUrl; "cancel"
                // exits the app. The method returns 0 without reaching the generic dialog.
                VersionDto data = error.getData(VersionDto.class);
                ActivityDialog dialog = new ActivityDialog(activity)
                        .setTitleText(data.infoTitle)
                        .setPositiveButton(R.string.now_update,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface xAlertDialog,
                                                        int i) {
                                        xAlertDialog.cancel();

                                        CommonUtils.downloadUpgrade(activity,
                                                data.newVersionUrl);
                                    }
                                })
                        .setNegativeButton(R.string.cancle_update,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface xAlertDialog,
                                                        int i) {
                                        xAlertDialog.cancel();

                                        DialogHelper.exitApp(activity);
                                    }
                                }).setMessageText(error.getInfo());
                // Marked not cancelable, so the user must press one of the two buttons.
                dialog.setCancelable(false);
                dialog.show();
                return ret;

            } else if ("RepeatedLoginException".compareTo(error.getStatus()) == 0) {

            }

        } else if (ApiError.StatusType.Fail == error.getStatusType()) {
            // Code 200002 goes to clickListener, when there is one, instead of a dialog.
            if (ApiError.ERROR_CODE_200002 == error.getCode()) {
                if (clickListener != null)
                    clickListener.onClick(null, 0, false, error.getCode());
                // Returns 0 whether or not a listener was given; with a null listener this error
                // shows nothing at all.
                return ret;
            }

        }
        // 未知错误
        DialogHelper.showErrorDialog(activity, title, error.getInfo(), error.isOk(),
                clickListener, error.getCode());
        // Generic fallback: shows the caller's title with the server's info text, its isOk flag
        // and its code, then returns 0.
        return ret;
    }
}
