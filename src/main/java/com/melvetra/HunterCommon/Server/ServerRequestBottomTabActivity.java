/*
 * Abstract tab activity that keeps TabHost tabs in step with a bottom RadioGroup. Subclasses call
 * addTab after super.onCreate, because onCreate loads the layout and fills mTabHost and
 * mRadioGroup. When a button is checked, the screen width divided by the button count gives each
 * button's offset, the slide animation runs, and then the subclass's onTabChecked is called.
 * requestRefreshData runs this same path again for the current button, or for the first one if
 * none is checked.
 */
package com.melvetra.HunterCommon.Server;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import quadevia.com.R;

public abstract class ServerRequestBottomTabActivity extends
        ServerRequestTabActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener {

    /**
     * Length of the slide animation, in milliseconds.
     */
    private static final int ANIM_DURATION = 100;
    // 指定位置
    private static int last_position = -3;
    private TabHost mTabHost;
    private RadioGroup mRadioGroup;

    /**
     * One metrics object, refilled from the default display on each check so width changes are
     * picked up.
     */
    DisplayMetrics dm = new DisplayMetrics();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.bottom_tab);

        mTabHost = getTabHost();
        mRadioGroup = (RadioGroup) findViewById(R.id.main_radio);

        mRadioGroup.setOnCheckedChangeListener(this);

    }

    /**
     * setClass changes the caller's intent in place to start clsTab. The label is used both as the
     * tab tag and as the button text. The tab indicator is left empty because the radio button
     * takes its place, and the drawable goes above the text.
     */
    public void addTab(Intent intent, String label, Class clsTab, int drawaleId) {
        // 通过Intent来声明一个TabSpec,然后添加到TabHost中
        Intent intentTab = intent.setClass(this, clsTab);
        mTabHost.addTab(mTabHost.newTabSpec(label).setIndicator("")
                .setContent(intentTab));

        // 设置RadioButton的Text和图标,并添加到RadioGroup中
        RadioButton rb = (RadioButton) LayoutInflater.from(this).inflate(
                R.layout.bottom_tab_radio_button, null);
        rb.setText(label);
        rb.setCompoundDrawablesWithIntrinsicBounds(0, drawaleId, 0, 0);
        mRadioGroup.addView(rb);

    }

    /**
     * Linear scan over the group's children; returns -1 when no child has the id.
     */
    private int findViewIndex(int id) {
        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {

            if (mRadioGroup.getChildAt(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Package-private and abstract, so the concrete subclass must live in this package; it is
     * called after the slide animation starts.
     */
    abstract void onTabChecked(int checkId);

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (dm != null) {
            getWindowManager().getDefaultDisplay().getMetrics(dm);

            // Example: a width of 1080 with 4 buttons gives everyW 270, so checking the third
            // button (index 2) slides to 540.
            int everyW = dm.widthPixels / mRadioGroup.getChildCount();

            focus_to(everyW * findViewIndex(checkedId));
        }
        onTabChecked(checkedId);

    }

    /**
     * Slides from the previous offset to position, then stores position as the start of the next
     * slide.
     */
    public void focus_to(int position) {

        // Moves only along x, from the stored offset to the new one. last_position is static, so
        // it is shared by every instance, and the first slide starts from -3.
        TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE,
                last_position, Animation.ABSOLUTE, position, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        animation.setDuration(ANIM_DURATION);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        last_position = position;
        animation.start();

    }

    @Override
    protected void requestRefreshData() {
        // When nothing is checked (-1), the first button's id is used, but the button is not
        // checked in the group. The group argument is null because onCheckedChanged never reads
        // it.
        if (mRadioGroup.getCheckedRadioButtonId() == -1) {
            onCheckedChanged(null, mRadioGroup.getChildAt(0).getId());
        } else {
            onCheckedChanged(null, mRadioGroup.getCheckedRadioButtonId());
        }
    }
}
