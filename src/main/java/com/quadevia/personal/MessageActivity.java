/*
 * Shows the player's messages in a list run by the RequestListActivity base, which calls
 * requestList with a ServerRequestItem whose index marks where the page starts. Long-pressing a
 * row opens a delete popup kept in popupWindow, and scrolling closes it. A delete is a request of
 * type 2 whose ext text is a position one above the list index. onRequest makes the server call,
 * and onRequestEnd then removes the row and closes the popup. After any successful request an
 * empty list switches to a no-messages warning.
 */
package com.quadevia.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Server.ServerRequestItem;
import com.melvetra.HunterCommon.Widget.Activity.RequestAbsListActivity;
import com.melvetra.HunterCommon.Widget.Activity.RequestListActivity;

import th.ellazo.p.dto.UserMessageDto;

import quadevia.com.R;

public class MessageActivity extends RequestListActivity<UserMessageDto> implements View.OnClickListener {

    PopupWindow popupWindow;
    private TextView titleView;
    private TextView leftButton;
    /**
     * A compile-time constant, so it can serve as a case label in both request callbacks.
     */
    private final int deleteRequestType = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initListeners();
    }

    private void initListeners() {
        // Both listeners get the activity so they can reach popupWindow.
        getListView().setOnScrollListener(new MessageScrollListener(this));
        getListView().setOnItemLongClickListener(new MessageLongClickListener(this));
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.personal_my_message_title);
        leftButton = (TextView) findViewById(R.id.left_btn);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setOnClickListener(this);
    }


    public void onPageIndexChanged(int i) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_layout;
    }

    @Override
    protected int getListViewId() {
        return R.id.message_list;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new MessageAdapter(this, getItems());
    }

    @Override
    protected String getKeyField() {
        return "id";
    }

    @Override
    protected RequestAbsListActivity<UserMessageDto>.ListResult requestMoreList(ServerRequestItem serverRequestItem) {
        return null;
    }

    @Override
    protected RequestAbsListActivity<UserMessageDto>.ListResult requestList(ServerRequestItem serverRequestItem) {
        // The server receives the cursor that getMessageTime derives from the items already
        // loaded.
        return new ListResult(HunterServer.getPlayerWs().getMyMessage(getMessageTime(serverRequestItem)));
    }

    @Override
    protected RequestAbsListActivity<UserMessageDto>.ListResult requestRefreshList(ServerRequestItem serverRequestItem) {
        return null;
    }

    // time of the last loaded message, 0 for the first page
    public long getMessageTime(ServerRequestItem serverRequestItem) {
        Long l = new Long(0);
        // With 20 items loaded and index 20, the cursor is the createdTime of item 19.
        if (serverRequestItem.index != 0) {
            l = getItems().get(serverRequestItem.index - 1).createdTime;
        }
        return l.longValue();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public int getListMode() {
        return 0;
    }

    @Override
    public void onClick(View v) {
        // The base click handling runs first; the back button then closes the screen.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
        }
    }

    @Override
    protected boolean onRequest(ServerRequestItem serverRequestItem) {
        switch (serverRequestItem.type) {
            case deleteRequestType:
                // An ext of "3" deletes the item at index 2. Only the server call happens here;
                // the list is left alone until onRequestEnd.
                int position = Integer.parseInt(serverRequestItem.ext.toString()) - 1;
                UserMessageDto messageDto = getItems().get(position);
                HunterServer.getPlayerWs().deleteMessage(messageDto.id);
                break;
        }
        return super.onRequest(serverRequestItem);
    }

    @Override
    protected boolean onRequestEnd(ServerRequestItem serverRequestItem, Exception e) {
        switch (serverRequestItem.type) {
            case deleteRequestType:
                // The same ext is parsed again, so the removed row matches the deleted message.
                // notifyDataSetChanged then redraws the list and the popup closes.
                int positon = Integer.parseInt(serverRequestItem.ext.toString());
                getItems().remove(positon - 1);
                getAdapter().notifyDataSetChanged();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                break;
        }
        // The base's result is returned unchanged after the empty-list check.
        boolean result = super.onRequestEnd(serverRequestItem, e);
        // Checked after every successful request, once the base has shown the page and hidden its
        // warning, so an empty list always shows the no-messages view.
        if (e == null && getItems().size() == 0) {
            showWarningView();
            getWarningTextView().setText("暂无消息");
            getWarningIntroTextView().setText("参与更多活动，更多精彩等待着您");
            setErrorImage(R.drawable.web_view_no_message);
        }
        return result;
    }

    @Override
    public void onLoginError(String errorMessage) {

    }

    @Override
    public void onLoginCancel() {

    }
}
