/*
 * Exposes code scanning to the page as "Server.CodeWs". scanCode sends the scanned text to
 * HunterServer's code service and reports the linked entries to a script callback. Item effects
 * and task links from the result are flattened into one list of ItemInfo, item effects first. The
 * lifecycle and result hooks do nothing here.
 */
package com.melvetra.HunterCommon.WebInterface.callbacks;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Util.DialogHelper;
import com.melvetra.HunterCommon.WebInterface.WebHomeActivity;
import com.melvetra.HunterCommon.WebInterface.bridge.ItemInfo;
import com.melvetra.HunterCommon.WebInterface.bridge.JsInterface;

import java.util.ArrayList;

import th.ellazo.ApiError;
import th.ellazo.p.dto.CodeResultDto;
import th.ellazo.p.dto.ItemLinkDto;
import th.ellazo.p.dto.TaskLinkDto;

import quadevia.com.R;

/**
 * 扫描二维码
 */
public class CodeScanHandler implements JsInterface {

    WebHomeActivity activity;

    public CodeScanHandler(WebHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public String getName() {
        return "Server.CodeWs";
    }

    //region Activity
    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {

    }
    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @JavascriptInterface
    public void scanCode(String input, String callback) {
        // The list is created before the call, so the callback always runs and receives an empty
        // array when nothing was found or the call failed.
        ArrayList<ItemInfo> items = new ArrayList<>();

        try {
            CodeResultDto ret =
                    HunterServer.getCode2Ws().scan2(input, null);

            // With a null result type, neither list is read and the callback gets an empty array.
            if (ret.getResultType() != null) {
                if (ret.itemEffects != null
                        && ret.itemEffects.size() > 0) {
                    for (ItemLinkDto item : ret.itemEffects) {
                        ItemInfo info = new ItemInfo();
                        info.id = item.itemSpec.id;
                        info.name = item.itemSpec.name;
                        info.type = item.itemSpec.itemType;
                        items.add(info);
                    }
                }

                if (ret.taskLinks != null
                        && ret.taskLinks.size() > 0) {
                    for (TaskLinkDto item : ret.taskLinks) {
                        ItemInfo info = new ItemInfo();
                        info.id = item.taskLinkId;
                        info.name = item.taskSpec.name;
                        // Task links carry no item type, so the fixed type "TaskLink" tells them
                        // apart from item effects on the page.
                        info.type = "TaskLink";
                        items.add(info);
                    }
                }
            }

        } catch (Exception e) {
            // Only API errors are shown, in a dialog with the server's info text. Other exceptions
            // are not reported, and in both cases the callback below still runs.
            if(e instanceof ApiError.ApiException){
                DialogHelper.showMessage(activity, R.string.error_title,
                    ((ApiError.ApiException)e).getApiError().getInfo(), new DialogDismissListener(this));
                e.printStackTrace();
            }
        }

        // The callback name is called with the JSON array as its one argument. For example,
        // callback "onScan" and one task link give onScan([{..., "type":"TaskLink"}]).
        activity.evaluateScript(callback
                + "(" + new Gson().toJson(items) + ")");
    }
}
