package com.quadevia.personal;

import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import quadevia.com.R;

/**
 * A long press on a message opens a delete popup above or below the row.
 */
class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageActivity activity;

    MessageLongClickListener(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long j) {
        int[] iArr = new int[2];
        this.activity.popupWindow = new PopupWindow(this.activity);
        LinearLayout linearLayout;
        // The threshold is 2.5 times the top bar's height; for example, a 100px bar gives 250px.
        int measuredHeight = (int) (((double) ((RelativeLayout) this.activity.findViewById(R.id.layout_top)).getMeasuredHeight()) * 2.5d);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int i2 = displayMetrics.widthPixels;
        int i3 = displayMetrics.heightPixels;
        view.getLocationOnScreen(iArr);
        Log.i("location", "x:" + iArr[0] + " y:" + iArr[1] + " screen:x,y=" + i2 + "," + i3);
        // items far enough down get the popup above them, the others below
        if (iArr[1] > measuredHeight) {
            linearLayout = (LinearLayout) this.activity.getLayoutInflater().inflate(R.layout.message_delete, null);
        } else {
            linearLayout = (LinearLayout) this.activity.getLayoutInflater().inflate(R.layout.message_delete1, null);
        }
        Button button = (Button) linearLayout.findViewById(R.id.message_delete);
        // i is the adapter position of the pressed row, which the delete click acts on.
        button.setOnClickListener(new ItemDeleteClickListener(this, i));
        this.activity.popupWindow.setContentView(linearLayout);
        // -2 is WRAP_CONTENT for both height and width.
        this.activity.popupWindow.setHeight(-2);
        this.activity.popupWindow.setWidth(-2);
        // A background is needed for outside touches to dismiss the popup on older Android
        // versions.
        this.activity.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.activity.popupWindow.setOutsideTouchable(true);
        if (iArr[1] > measuredHeight) {
            measuredHeight = iArr[1] - ((int) (((double) button.getBackground().getIntrinsicHeight()) * 1.5d));
            // 51 is Gravity.TOP | Gravity.LEFT. y sits 1.5 button-background heights above the
            // row; for example, a row at 600 with a 40px background gives 540.
            this.activity.popupWindow.showAtLocation(adapterView, 51, i2 - (iArr[0] * 2), measuredHeight);
        } else {
            View view2 = view;
            // Below the row, y is the row's bottom edge.
            this.activity.popupWindow.showAtLocation(adapterView, 51, i2 - (iArr[0] * 2), iArr[1] + view2.getMeasuredHeight());
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
