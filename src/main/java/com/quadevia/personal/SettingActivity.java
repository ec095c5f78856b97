/*
 * The settings screen opens the about, agreement and disclaimer pages through MoreInfoAcitivity
 * with a "_type" extra. It also reopens the guide, shows the app version, and logs out. Logout is
 * a request of type 0. onRequest calls the server logout, then onRequestEnd clears the saved
 * login, marks the session logged out and closes the screen. The logout entry shows only while
 * logged in, checked once in initViews.
 */
package com.quadevia.personal;

import General.ThirdLogin.LoginManager;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Server.ServerRequestActivity;
import com.melvetra.HunterCommon.Server.ServerRequestItem;
import com.quadevia.GuideActivity;

import quadevia.com.R;

public class SettingActivity extends ServerRequestActivity implements View.OnClickListener {

    private TextView titleView;
    private TextView exitLoginView;
    private TextView leftButton;
    private View aboutUsLayout;
    private View provisionLayout;
    private View disclaimerLayout;
    private View guideLayout;
    private TextView versionView;

    /**
     * Used as the case label in both request callbacks.
     */
    private final int requestType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_layout);
        initViews();
        titleView.setText(R.string.setting);
        leftButton.setOnClickListener(this);
        exitLoginView.setOnClickListener(this);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        exitLoginView = (TextView) findViewById(R.id.setting_exit_login);
        leftButton = (TextView) findViewById(R.id.left_btn);
        leftButton.setVisibility(View.VISIBLE);
        aboutUsLayout = findViewById(R.id.about_us_layout);
        aboutUsLayout.setOnClickListener(this);
        provisionLayout = findViewById(R.id.provision_layout);
        provisionLayout.setOnClickListener(this);
        disclaimerLayout = findViewById(R.id.disclaimer_layout);
        disclaimerLayout.setOnClickListener(this);
        guideLayout = findViewById(R.id.guide_layout);
        guideLayout.setOnClickListener(this);
        versionView = (TextView) findViewById(R.id.version);
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // The text is the app name, a space, "v" and this package's versionName; if the lookup
            // fails the view keeps its layout text.
            versionView.setText(getResources().getString(R.string.app_name) + " v" + packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Login state is read only when the views are built, not again on resume.
        if (HunterServer.isLogin()) {
            exitLoginView.setVisibility(View.VISIBLE);
        } else {
            exitLoginView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Built on every click but used only by the three info-page cases.
        Intent intent = new Intent(this, MoreInfoAcitivity.class);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.about_us_layout:
                intent.putExtra("_type", MoreInfoAcitivity.TYPE_ABOUT);
                startActivity(intent);
                break;
            case R.id.provision_layout:
                intent.putExtra("_type", MoreInfoAcitivity.TYPE_PROVISION);
                startActivity(intent);
                break;
            case R.id.disclaimer_layout:
                intent.putExtra("_type", MoreInfoAcitivity.TYPE_DISCLAIMER);
                startActivity(intent);
                break;
            case R.id.guide_layout:
                // The guide opens with its own intent carrying tag_is_setting set to "setting"
                // instead of the info-page intent.
                Intent intentT = new Intent(this, GuideActivity.class);
                intentT.putExtra("tag_is_setting", "setting");
                startActivity(intentT);
                break;
            case R.id.setting_exit_login:
                putNewRequest(0, requestType);
                break;
        }
    }

    @Override
    protected boolean onRequest(ServerRequestItem serverRequestItem) {
        switch (serverRequestItem.type) {
            case requestType:
                HunterServer.getPlayerWs().logout();
                break;
        }
        return true;

    }

    @Override
    protected boolean onRequestEnd(ServerRequestItem serverRequestItem, Exception e) {
        // Base handling runs first. The local logout that follows does not read e, so the saved
        // login is cleared and the screen closes either way.
        super.onRequestEnd(serverRequestItem, e);
        switch (serverRequestItem.type) {
            case requestType:
                LoginManager.clearSavedLogin(this);
                HunterServer.setLogin(false);
                SettingActivity.this.finish();
                break;
        }
        return true;
    }

    @Override
    public void onLoginError(String errorMessage) {

    }

    @Override
    public void onLoginCancel() {

    }

    @Override
    public void requestRefreshData() {

    }

    @Override
    public void requestRefreshUI() {

    }
}
