/*
 * Paged list of cookbooks built on RequestListActivity: the base class calls requestItems to fetch
 * each page and createAdapter to wrap the loaded items. Each page is requested from the cookbook
 * web service with a created-time cursor taken from the last loaded item, and tapping a row opens
 * MenuInformationActivity with that cookbook's id.
 */
package com.quadevia.cookbook;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Server.ServerRequestItem;
import com.melvetra.HunterCommon.Widget.Activity.RequestListActivity;

import th.ellazo.p.dto.CookbookDto;

import quadevia.com.R;

/**
 * @des Activity for menu display
 */
public class CookbookActivity extends RequestListActivity<CookbookDto> {
    private TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.menu);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cookbook_acticity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps that arrive while no items are loaded, so get(position) is never called on
        // an empty list.
        if (getItems() == null || getItems().size() <=0)
            return;
        Intent intent = new Intent(this, MenuInformationActivity.class);
        intent.putExtra("_id", getItems().get(position).id);
        startActivity(intent);
    }

    @Override
    protected int getListViewId() {
        return R.id.menu_list;
    }

    @Override
    protected String getIdField() {
        return "id";
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new CookbookAdapter(this, getItems());
    }

    @Override
    protected ListResult requestItems(ServerRequestItem item) {
        // ListResult wraps whatever list() returns for the computed cursor.
        return new ListResult(HunterServer.getCookbookWs().list(getPageCreatedTime(item)));
    }

    /**
     * compute the page create time, used for paging
     */
    public long getPageCreatedTime(ServerRequestItem item) {
        // Cursor rule: index 0, the first page, sends 0; otherwise the createdTime of the item
        // just before index is sent, so index 20 uses item 19's createdTime.
        long fromTime = new Long(0);
        if (item.index != 0) {
            long time = getItems().get(item.index - 1).createdTime;
            return time;
        }
        return fromTime;
    }
    @Override
    protected ListResult requestRefreshItems(ServerRequestItem item) {
        return null;
    }
    @Override
    protected ListResult requestExtraItems(ServerRequestItem item) {
        return null;
    }

    @Override
    public int getEmptyViewId() {
        return 0;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked, int otherWhich) {
    }

    @Override
    public void onShareFailed(String errorString) {
    }

    @Override
    public void onShareCancelled() {
    }
}
