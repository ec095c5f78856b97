/*
 * Grid of a cookbook's pictures from the "list" extra. Pictures fill rows of up to five image
 * slots, one inflated layout per row; each image carries its index as a tag, and tapping it opens
 * PhotoActivity at that index over the same list. An absent or empty list shows a warning view
 * instead of rows.
 */
package com.quadevia.cookbook;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvetra.HunterCommon.Server.ServerRequestActivity;
import com.melvetra.HunterCommon.Server.ServerRequestItem;

import java.util.ArrayList;

import quadevia.com.R;

/**
 * @des  Activity for menu pictures display
 */
public class PicturesActivity extends ServerRequestActivity implements View.OnClickListener {
    LinearLayout picturesLayout;
    int screenWidth,screenHeight;
    ArrayList<String> pictures;
    /**
     * View ids of the five slots in one row layout; slot j holds picture i + j.
     */
    int[] pictureViewIds = {R.id.picture_1, R.id.picture_2, R.id.picture_3, R.id.picture_4, R.id.picture_5};
    /**
     * Width factor per slot, applied only to slots 1 to 4 as screenWidth times the factor; slot 0
     * keeps its layout size.
     */
    float[] widthRatios = {1, 0, 0, 0, 0};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pictures);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        picturesLayout = (LinearLayout) findViewById(R.id.pictures_layout);
        TextView title = (TextView)findViewById(R.id.title);
        title.setText("本期图集");
        pictures = getIntent().getStringArrayListExtra("list");
        if (pictures == null || pictures.size() == 0) {
            showWarningView();
            getWarningTextView().setText("图集暂未更新");
            getWarningIntroTextView().setText("您可返回查看其它菜谱");
            setErrorImage(R.drawable.web_view_no_pto);
        } else
            addPictureRows();
        View leftButton = findViewById(R.id.left_btn);
        leftButton.setOnClickListener(this);
        leftButton.setVisibility(View.VISIBLE);
    }

    /**
     * add picture rows
     */
    private void addPictureRows() {
        // Rows advance five pictures at a time: 7 pictures give a full first row (0 to 4) and a
        // second row holding 5 and 6, where the loop breaks at slot 2 and the later slots stay
        // unbound.
        for (int i = 0; i < pictures.size(); i+=5) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pictures_layout, null);
            for (int j = 0; j < 5; j++) {
                if(i + j >= pictures.size())
                    break;
                ImageView imageView = (ImageView) layout.findViewById(pictureViewIds[j]);
                int width = (int)(screenWidth * widthRatios[j]);
                int height = screenHeight / 3;
                bindImage(imageView, pictures.get(i + j));
                // Slots after the first get a height of a third of the screen, so 1920 px gives
                // 640, and a width from widthRatios.
                if (j != 0) {
                    imageView.getLayoutParams().height = screenHeight / 3;
                    imageView.getLayoutParams().width = (int)(screenWidth * widthRatios[j]);
                }
                imageView.setOnClickListener(this);
                // The tag stores the overall picture index, which onClick parses back to choose
                // the start page.
                imageView.setTag(i + j);
            }
            picturesLayout.addView(layout);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked, int otherWhich) {
    }

    @Override
    public void requestRefreshData() {

    }

    @Override
    public void requestRefreshUI() {

    }

    @Override
    protected boolean onRequest(ServerRequestItem item) {
        return false;
    }

    @Override
    public void onShareFailed(String errorString) {

    }

    @Override
    public void onShareCancelled() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.left_btn)
            finish();
        else {
            // Every other clickable view here is a picture slot, so its tag is that picture's
            // index in the list.
            int index = Integer.parseInt(v.getTag().toString());
            PhotoActivity.startPhotoWithStyle(this, pictures, index, R.style.MyDivPhotoView);
        }
    }
}
