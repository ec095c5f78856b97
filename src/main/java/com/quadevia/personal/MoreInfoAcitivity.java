/*
 * Shows one static text page picked by the "_type" int extra: about, user agreement or disclaimer.
 * The title and body are both set from string resources. The back button closes the page through
 * MoreInfoBackClickListener.
 */
package com.quadevia.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import quadevia.com.R;

public class MoreInfoAcitivity extends Activity {

    public static final int TYPE_ABOUT = 0;//关于
    public static final int TYPE_PROVISION = 1;//用户协议

    public static final int TYPE_DISCLAIMER = 2;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_info);
        TextView left = (TextView) findViewById(R.id.left_btn);
        left.setVisibility(View.VISIBLE);
        left.setOnClickListener(new MoreInfoBackClickListener(this));
        TextView title = (TextView) findViewById(R.id.title);
        TextView content = (TextView) findViewById(R.id.more_info_txt);
        intent = getIntent();

        // A missing extra defaults to 0, the about page; a type outside 0 to 2 leaves title and
        // body as the layout defines them.
        int type = intent.getIntExtra("_type", 0);
        switch (type) {
            case TYPE_ABOUT:
                title.setText(R.string.about_us_title);
                content.setText(R.string.more_info_about);
                break;
            case TYPE_PROVISION:
                title.setText(R.string.provision_title);
                content.setText(R.string.more_info_provision);
                break;
            case TYPE_DISCLAIMER:
                title.setText(R.string.disclaimer_title);
                content.setText(R.string.more_info_disclaimer);
                break;
        }
    }
}
