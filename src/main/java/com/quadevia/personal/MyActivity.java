/*
 * The personal screen shows the player's name, gold, new-message badge and avatar, and links to
 * settings, messages and a raffle page. On each resume a logged-in player triggers request type 2.
 * onRequest fetches the player info into the item's ext, and onRequestEnd reads it back to fill
 * the header. The avatar URL comes from "user_info" preferences, where onSucess saves it after a
 * third-party login. The raffle entry and its divider show only when the server setting gives a
 * page URI.
 */
package com.quadevia.personal;

import General.ThirdLogin.LoginManager;
import General.ThirdLogin.UserInfo;
import General.View.RectImageView;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Server.ServerRequestActivity;
import com.melvetra.HunterCommon.Server.ServerRequestItem;
import com.melvetra.HunterCommon.Server.Setting.HunterServerSetting;
import com.melvetra.HunterCommon.Util.CommonUtils;
import com.quadevia.scanner.QrScanner;

import th.ellazo.p.dto.PlayerDto;

import quadevia.com.R;

public class MyActivity extends ServerRequestActivity implements View.OnClickListener {

    RelativeLayout settingLayout;
    RelativeLayout messageLayout;
    RelativeLayout choujiangLayout;
    PlayerDto playerInfo;
    private TextView titleView;
    private TextView nameView;
    private TextView goldView;
    private TextView messageCountView;
    private RectImageView headImage;
    private QrScanner scanner;
    private String pageUri;
    private View divider;

    /**
     * Used as the case label in both onRequest and onRequestEnd.
     */
    private final int requestType = 2;
    private boolean firstLaunch = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_layout);
        initViews();
        settingLayout.setOnClickListener(this);
        messageLayout.setOnClickListener(this);
        choujiangLayout.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The login prompt opens only when mThird exists and is not already showing, so resuming
        // while it is open does not open it again; the header resets only in that case.
        if (mThird != null && !mThird.isShowing()) {
            if (!HunterServer.isLogin()) {
                showThird();
                nameView.setText(R.string.no_login);
                headImage.setImageResource(R.drawable.my_default_head);
                titleView.setText(R.string.no_login);
                goldView.setText("0");
                messageCountView.setVisibility(View.GONE);
            }
        }

        // Refetching on each resume lets gold and the message count follow changes made on other
        // screens.
        if (HunterServer.isLogin()) {
            putNewRequest(0, requestType);
        }

        // Settings are refreshed before the raffle URI is read; pageUri is kept for onClick.
        HunterServerSetting.updatSetting();
        pageUri = HunterServerSetting.getInstance().getSystem().raffle.pageUri;
        // Both a null and an empty URI hide the raffle entry and its divider.
        if (TextUtils.isEmpty(pageUri)) {
            choujiangLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            choujiangLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);

        }

    }

    private void initViews() {
        choujiangLayout = (RelativeLayout) findViewById(R.id.my_choujiang_layout);
        settingLayout = (RelativeLayout) findViewById(R.id.my_setting_layout);
        messageLayout = (RelativeLayout) findViewById(R.id.my_message_layout);
        nameView = (TextView) findViewById(R.id.my_name);
        headImage = (RectImageView) findViewById(R.id.my_head);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setSingleLine(true);
        titleView.setMaxEms(6);
        // valueOf("END") gives TruncateAt.END, so a long name is cut with an ellipsis within six
        // ems on one line.
        titleView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        titleView.setText(R.string.no_login);
        goldView = (TextView) findViewById(R.id.gold);
        messageCountView = (TextView) findViewById(R.id.message_count);
        divider = findViewById(R.id.line);
    }

    @Override
    public void onLoginError(String errorMessage) {

    }

    @Override
    public void onLoginCancel() {
        String typeName = LoginManager.loadSavedType(this);

        // The header resets only when no saved login type remains (empty string); the null checks
        // cover views that were not found.
        if (typeName.length() <= 0) {
            if (nameView != null)
                nameView.setText(R.string.no_login);
            if (titleView != null)
                titleView.setText(R.string.no_login);
            if (headImage != null)
                headImage.setImageResource(R.drawable.my_default_head);
            if (headImage != null)
                goldView.setText("0");
            if (messageCountView != null) {
                messageCountView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.my_setting_layout:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.my_message_layout:
                // The badge is cleared before the message list opens.
                messageCountView.setText("");
                messageCountView.setVisibility(View.GONE);
                startActivity(new Intent(this, MessageActivity.class));
                break;
            case R.id.my_choujiang_layout:
                // Uses the URI read on the last onResume.
                CommonUtils.routeUrl(this, pageUri);
                break;
        }
    }

    @Override
    public void requestRefreshData() {

    }

    @Override
    public void requestRefreshUI() {

    }

    @Override
    protected boolean onRequest(ServerRequestItem serverRequestItem) {
        switch (serverRequestItem.type) {
            case requestType:
                // The fetched player info travels in ext to onRequestEnd.
                serverRequestItem.ext = HunterServer.getPlayerWs().getMyInfo();
                break;
        }
        return true;
    }

    @Override
    public void onSucess(UserInfo userInfo) {
        // The icon URL is saved under "userIconUrl" for the avatar shown later in onRequestEnd;
        // the base handling runs after the preference write.
        imageLoader.loadImage(userInfo.iconUrl, null);
        SharedPreferences sh = getSharedPreferences("user_info", Context.MODE_PRIVATE);
        sh.edit().putString("userIconUrl", userInfo.iconUrl).commit();
        super.onSucess(userInfo);
    }

    @Override
    protected void ssoLoginEnd() {
        // After a single sign-on login, the player info is fetched at once.
        putNewRequest(0, requestType);
    }

    @Override
    protected boolean onRequestEnd(ServerRequestItem serverRequestItem, Exception e) {
        // Base handling runs first; the header is then filled from ext.
        super.onRequestEnd(serverRequestItem, e);
        switch (serverRequestItem.type) {
            case requestType:
                // A failed fetch (e.g. offline) leaves the header as it is.
                if (e != null || serverRequestItem.ext == null) break;
                playerInfo = (PlayerDto) serverRequestItem.ext;
                titleView.setText(playerInfo.username);
                nameView.setText(playerInfo.username);
                goldView.setText(String.valueOf(playerInfo.gold));
                // A count of 0 leaves the badge as it was.
                if (playerInfo.newMessageCount > 0) {
                    messageCountView.setVisibility(View.VISIBLE);
                    messageCountView.setText(String.valueOf(playerInfo.newMessageCount));
                }

                SharedPreferences sp = getSharedPreferences("user_info", Context.MODE_PRIVATE);
                // With no saved URL, bindImage receives an empty string.
                bindImage(headImage, sp.getString("userIconUrl", ""));
                break;
        }
        return true;
    }
}
