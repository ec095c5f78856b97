/*
 * Opens a small delete popup next to a long-pressed message row. One of two layouts is picked by
 * comparing the row's screen y with 2.5 times the top bar height. The delete button is wired to an
 * ItemDeleteClickListener that carries the row position. The popup is stored in the activity's
 * popupWindow, where scrolling and the delete request can close it, and is shown above or below
 * the row.
 */
package com.quadevia.personal;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import quadevia.com.R;

class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
    final MessageActivity activity;

    MessageLongClickListener(MessageActivity messageActivity) {
        this.activity = messageActivity;
    }

    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        int[] location = new int[2];
        this.activity.popupWindow = new PopupWindow(this.activity);
        LinearLayout linearLayout;
        // The threshold scales with the top bar: a bar measured at 80 px gives 200.
        int measuredHeight = (int) (this.activity.findViewById(R.id.layout_top).getMeasuredHeight() * 2.5);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        view.getLocationOnScreen(location);
        Log.i("location", "x:" + location[0] + " y:" + location[1] + " screen:x,y=" + screenWidth + "," + screenHeight);
        // items far enough down get the popup above them, the others below
        if (location[1] > measuredHeight) {
            linearLayout = (LinearLayout) this.activity.getLayoutInflater().inflate(R.layout.message_delete, null);
        } else {
            linearLayout = (LinearLayout) this.activity.getLayoutInflater().inflate(R.layout.message_delete1, null);
        }
        Button button = (Button) linearLayout.findViewById(R.id.message_delete);
        // The delete click acts on the pressed row's adapter position.
        button.setOnClickListener(new ItemDeleteClickListener(this, position));
        // Setting a transparent background together with outside-touchable lets a touch outside
        // the popup close it.
        this.activity.popupWindow.setContentView(linearLayout);
        this.activity.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity.popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.activity.popupWindow.setOutsideTouchable(true);
        if (location[1] > measuredHeight) {
            measuredHeight = location[1] - (int) (button.getBackground().getIntrinsicHeight() * 1.5);
            // y sits 1.5 button-background heights above the row; for example, a row at 600 with
            // a 40px background gives 540.
            this.activity.popupWindow.showAtLocation(adapterView, Gravity.TOP | Gravity.LEFT, screenWidth - (location[0] * 2), measuredHeight);
        } else {
            // The below-row case puts y at the row's top plus its measured height, the row's lower
            // edge; x uses the same formula, e.g. 1080 - 2 * 20 = 1040.
            this.activity.popupWindow.showAtLocation(adapterView, Gravity.TOP | Gravity.LEFT, screenWidth - (location[0] * 2), location[1] + view.getMeasuredHeight());
        }
        // Returning true consumes the long press, so a normal item click does not also fire.
        return true;
    }
}
