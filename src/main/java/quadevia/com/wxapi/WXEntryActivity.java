/*
 * Receives WeChat SDK callbacks and routes them to login and share handlers. onCreate builds an
 * IWXAPI with the resource app id, registers it and hands the launching intent to handleIntent;
 * later intents arrive through onNewIntent. onResp dispatches on response type, then finishes the
 * activity.
 */
package quadevia.com.wxapi;

import General.Share.WXShareReceiver;
import General.ThirdLogin.WeiXin.WeiXinLogin;
import General.util.Logger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import quadevia.com.R;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWxApi();
    }

    private void initWxApi () {
        //创建微信API
        wxApi = WXAPIFactory.createWXAPI(this, this.getString(R.string.thirdlogin_weixin_appid), false);
        //向微信注册该应用
        Logger.debug(WXEntryActivity.class, "=======>rigit:" + wxApi.registerApp(this.getString(R.string.thirdlogin_weixin_appid)));
        // handleIntent calls back onReq or onResp here for the launching intent.
        Logger.debug(WXEntryActivity.class, "=======>handle:" + wxApi.handleIntent(getIntent(), this));
    }

    @Override
    protected void onNewIntent (Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent matching the latest delivery.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    protected void onResume () {
        super.onResume();
    }

    @Override
    public void onReq (BaseReq baseReq) {

    }

    @Override
    public void onResp (BaseResp baseResp) {
        Logger.debug(WXEntryActivity.class, "=======>errCode:" + baseResp.errCode + "=========>getType:" + baseResp.getType());

        switch (baseResp.getType()) {
            // 授权登录
            case 1: {
                // Only errCode 0 is cast to SendAuth.Resp and its code passed on; failed auth just
                // finishes.
                if(baseResp.errCode==0){
                    SendAuth.Resp authResp = (SendAuth.Resp) baseResp;
                    WeiXinLogin.handleAuthCode(this, authResp.code);
                }
                break;
            }
            // 分享
            case 2: {
                // The errCode is forwarded whether the share succeeded or not.
                WXShareReceiver.onShareResult(this, baseResp.errCode);
                break;
            }
        }
        // Runs for every type, unmatched ones included, so each response closes the activity.
        finish();
    }
}
