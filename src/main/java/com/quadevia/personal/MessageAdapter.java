/*
 * Fills the message_item layout from the UserMessageDto list shared with its screen, reusing
 * recycled row views.
 */
package com.quadevia.personal;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvetra.HunterCommon.Widget.adapter.BaseListAdapter;

import java.util.List;

import th.ellazo.p.dto.UserMessageDto;

import quadevia.com.R;

/**
 * One row per message: its text and the time it was sent.
 */
public class MessageAdapter extends BaseListAdapter<UserMessageDto> {

    public MessageAdapter(Context context, List<UserMessageDto> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated; a recycled convertView already has the layout and is only
        // refilled.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.message_item, parent, false);
        }
        UserMessageDto message = getItem(position);
        // getItem gives null outside the list; such a row keeps whatever text it already had.
        if (message != null) {
            ((TextView) convertView.findViewById(R.id.message_content)).setText(message.content);
            ((TextView) convertView.findViewById(R.id.message_time)).setText(DateFormat.format("yyyy-MM-dd HH:mm", message.createdTime));
        }
        return convertView;
    }
}
