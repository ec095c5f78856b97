/*
 * Shows one cookbook in detail. The id comes from the "_id" intent extra; requestRefreshData
 * queues a cookbook request, onRequest fetches it from the cookbook web service into item.ext, and
 * onRequestEnd casts it and calls populateView to fill the title, intro, properties, material
 * sections and numbered steps. For a share request, a non-empty returned message is shown in a
 * dialog. Clicks on the back button, both share views and the picture strip all go through one
 * onClick.
 */
package com.quadevia.cookbook;

import General.Share.ShareHelper;
import General.Share.ShareConfig;
import General.Share.ShareListener;
import General.util.Logger;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melvetra.HunterCommon.Server.HunterServer;
import com.melvetra.HunterCommon.Server.ServerRequestActivity;
import com.melvetra.HunterCommon.Server.ServerRequestItem;
import com.melvetra.HunterCommon.Util.DialogHelper;
import com.melvetra.HunterCommon.Util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import th.ellazo.p.dto.CookbookDto;
import th.ellazo.p.dto.ShareDto;

import quadevia.com.R;

/**
 * @des Activity for cookbook information
 */
public class MenuInformationActivity extends ServerRequestActivity implements ShareListener, View.OnClickListener {
    private String menuId;
    private CookbookDto cookbook;
    private TextView leftButton;
    private Button shareButton;
    private ShareHelper shareHelper;
    private ScrollView scrollView;
    /**
     * Request type codes: onRequest and onRequestEnd both switch item.type against these two
     * values, so each kind of request must carry its matching code.
     */
    private final int requestTypeCookbook = 0;
    private final int requestTypeShare = 1;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView topImage;
    private TextView topImageText;
    private TextView topDescription;
    private TextView introText;
    private LinearLayout materialsLayout;
    private LinearLayout stepLayout;
    private LinearLayout menuLayout;
    private ImageView topImages;
    private View divider;
    private TextView descriptionShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_information);
        menuLayout = (LinearLayout) findViewById(R.id.menu_layout);
        scrollView = (ScrollView) findViewById(R.id.inf_scrollview);
        menuId = getIntent().getStringExtra("_id");
        // A missing or empty id closes the activity, but finish() does not return, so the rest of
        // onCreate still runs and the views are still looked up.
        if (TextUtils.isEmpty(menuId)) {
            finish();
        }
        initViews();
        shareHelper = new ShareHelper();
    }

    private void initViews() {
        leftButton      = (TextView)    findViewById(R.id.left_btn);
        shareButton     = (Button)      findViewById(R.id.share);
        titleView       = (TextView)    findViewById(R.id.title);
        subtitleView    = (TextView)    findViewById(R.id.title2);
        topImage        = (ImageView)   findViewById(R.id.inf_top_img);
        topImageText    = (TextView)    findViewById(R.id.inf_top_img_text);
        topDescription  = (TextView)    findViewById(R.id.int_top_description);
        introText       = (TextView)    findViewById(R.id.inf_introduce_text);
        materialsLayout = (LinearLayout)findViewById(R.id.materials_layout);
        stepLayout      = (LinearLayout)findViewById(R.id.inf_step_layout);
        topImages       = (ImageView)   findViewById(R.id.inf_top_imgs);
        descriptionShare= (TextView) findViewById(R.id.inf_description_share);
        divider         = (View)        findViewById(R.id.line);
    }

    @Override
    public void requestRefreshData() {
        // A refresh queues only the cookbook request, type requestTypeCookbook.
        putNewRequest(requestTypeCookbook, 0);
    }

    @Override
    public void requestRefreshUI() {
    }

    @Override
    protected boolean onRequest(ServerRequestItem item) {
        switch (item.type) {
            case requestTypeCookbook:
                // The result reaches onRequestEnd only through item.ext; no views are touched
                // here.
                item.ext = HunterServer.getCookbookWs().get(menuId);
                break;
            case requestTypeShare:
                item.ext = HunterServer.getShareWs().share();
                break;
        }
        return true;
    }

    @Override
    protected boolean onRequestEnd(ServerRequestItem item, Exception exp) {
        // The base class handles the end of the request first; then each branch casts item.ext
        // back to the type its onRequest branch stored.
        super.onRequestEnd(item, exp);
        switch (item.type) {
            case requestTypeCookbook:
                cookbook = (CookbookDto) item.ext;
                populateView();
                break;
            case requestTypeShare:
                ShareDto share = (ShareDto) item.ext;
                // A null result or an empty message shows nothing.
                if (share != null && !TextUtils.isEmpty(share.message))
                    DialogHelper.showMessage(this, R.string.share, share.message, null);
                break;
        }
        return true;
    }

    private void populateView() {
        // A failed or empty cookbook fetch closes the screen instead of showing blank fields.
        if (cookbook == null)
            finish();
        else {
            // The back and share views get their click listener only here, once data exists, so
            // onClick is never reached from them while cookbook is still null.
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(this);
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(this);
            titleView.setText(cookbook.title);
            // The title moves to the secondary title view; the primary one keeps the text but is
            // hidden.
            titleView.setVisibility(View.GONE);
            subtitleView.setText(cookbook.title);
            subtitleView.setVisibility(View.VISIBLE);
            topImages.setOnClickListener(this);
            descriptionShare.setOnClickListener(this);
            bindImage(topImage, cookbook.bgImgUrl);
            topImageText.setText(cookbook.title);
            if (!TextUtils.isEmpty(cookbook.intro))
                topDescription.setText(cookbook.intro);
            else
                topDescription.setVisibility(View.GONE);
            // count tallies how many of the two middle sections, properties and materials, are
            // hidden.
            int count = 0;
            if (cookbook.property != null && cookbook.property.size() > 0)
                introText.setText(CommonUtils.joinWithSeparator(cookbook.property, " | "));
            else {
                count = count + 1;
                introText.setVisibility(View.GONE);
            }
            if (cookbook.materials != null && cookbook.materials.size() > 0) {
                // Old section views are removed first, so a repeated fetch does not duplicate the
                // sections.
                materialsLayout.removeAllViews();
                addMaterialSections(cookbook.materials);
            } else {
                count = count + 1;
                materialsLayout.setVisibility(View.GONE);
            }
            // The divider is hidden only when both sections are hidden (count 2); if either
            // section is shown, the divider stays.
            if (count == 2)
                divider.setVisibility(View.GONE);
            // Clearing the step container first keeps a refetch from appending a second copy of
            // every step.
            if (stepLayout != null)
                stepLayout.removeAllViews();
            // Each step gets its own inflated row titled 步骤 and a 1-based number, so index 0 shows
            // 1; the local stepLayout shadows the field, and this.stepLayout is the container the
            // rows go into.
            for (int i = 0; i < cookbook.steps.size(); i++) {
                LinearLayout stepLayout = (LinearLayout) LayoutInflater
                        .from(this).inflate(R.layout.menu_information_step_layout, null);
                TextView stepTitle = (TextView) stepLayout.findViewById(R.id.inf_step_title);
                TextView stepIntro = (TextView) stepLayout.findViewById(R.id.inf_step_desctiption);
                ImageView stepImageView = (ImageView) stepLayout.findViewById(R.id.inf_step_img);
                stepTitle.setText("步骤  " + (i + 1));
                stepIntro.setText(cookbook.steps.get(i).description);
                bindImage(stepImageView, cookbook.steps.get(i).picUrl);
                this.stepLayout.addView(stepLayout);
            }
        }
    }

    /**
     * add each type of materials
     */
    private void addMaterialSections(List<CookbookDto.Material> materials) {
        // Groups consecutive materials that share a type into sections, keeping list order.
        // Example: types A, A, B, A give three sections [A, A], [B], [A]; a type that comes back
        // later starts a new section instead of merging.
        List<List<CookbookDto.Material>> sections = new ArrayList<List<CookbookDto.Material>>();
        List<CookbookDto.Material> section = new ArrayList<CookbookDto.Material>();
        // The empty starting value never causes a flush on the first item, because the section is
        // still empty at that point.
        String curType = "";
        for (int i = 0; i < materials.size(); i++) {
            CookbookDto.Material material = materials.get(i);
            // A type change closes the current section before this material goes into a fresh one.
            if (!material.type.equals(curType) && section.size() > 0) {
                sections.add(section);
                section = new ArrayList<CookbookDto.Material>();
            }
            section.add(material);
            curType = material.type;
            // The last material closes the final section; without this the trailing section would
            // never be added.
            if (i == materials.size() - 1) {
                sections.add(section);
            }
        }
        // Each section becomes one inflated block headed by the type of its first material, a type
        // all its members share.
        for (List<CookbookDto.Material> sc : sections) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.menu_information_materials, null);
            TextView typeText = (TextView) layout.findViewById(R.id.inf_type);
            typeText.setText(sc.get(0).type);
            addMaterialRows(sc, (LinearLayout)layout.findViewById(R.id.inf_layout));
            materialsLayout.addView(layout);
        }
    }

    /**
     * add rows of each material item
     * @param layout container the rows are added to
     */
    private void addMaterialRows(List<CookbookDto.Material> materials, LinearLayout layout) {
        // Lays materials out two per row. Even count: 4 items give rows (0,1) and (2,3). Odd
        // count: 5 items give paired rows (0,1) and (2,3), then item 4 alone in the single-entry
        // layout; 1 item skips the paired loop, since size - 1 is 0.
        if (materials.size() % 2 == 0) {
            for (int i = 0; i < materials.size(); i += 2) {
                LinearLayout mLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.menu_information_layout1, null);
                TextView nameText1 = (TextView) mLayout.findViewById(R.id.inf_style1_key1);
                TextView weightText1 = (TextView) mLayout.findViewById(R.id.inf_style1_value1);
                TextView nameText2 = (TextView) mLayout.findViewById(R.id.inf_style1_key2);
                TextView weightText2 = (TextView) mLayout.findViewById(R.id.inf_style1_value2);
                nameText1.setText(materials.get(i).name);
                weightText1.setText(materials.get(i).volume);
                nameText2.setText(materials.get(i + 1).name);
                weightText2.setText(materials.get(i + 1).volume);
                layout.addView(mLayout);
            }
        } else {
            // The loop stops before the last index, so i + 1 stays in range; the last item is
            // added after the loop.
            for (int i = 0; i < materials.size() - 1; i += 2) {
                LinearLayout mLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.menu_information_layout1, null);
                TextView nameText1 = (TextView) mLayout.findViewById(R.id.inf_style1_key1);
                TextView weightText1 = (TextView) mLayout.findViewById(R.id.inf_style1_value1);
                TextView nameText2 = (TextView) mLayout.findViewById(R.id.inf_style1_key2);
                TextView weightText2 = (TextView) mLayout.findViewById(R.id.inf_style1_value2);
                nameText1.setText(materials.get(i).name);
                weightText1.setText(materials.get(i).volume);
                nameText2.setText(materials.get(i + 1).name);
                weightText2.setText(materials.get(i + 1).volume);
                layout.addView(mLayout);
            }
            LinearLayout mLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.menu_information_layout2, null);
            TextView nameText = (TextView) mLayout.findViewById(R.id.inf_style2_key1);
            TextView weightText = (TextView) mLayout.findViewById(R.id.inf_style2_value1);
            nameText.setText(materials.get(materials.size() - 1).name);
            weightText.setText(materials.get(materials.size() - 1).volume);
            layout.addView(mLayout);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked, int otherWhich) {
    }

    @Override
    public void onClick(View v) {
        // A fresh ShareConfig, with this as its listener, is prepared on every click, even for the
        // back and picture views.
        ShareConfig config = getNewShare(new ShareConfig(this, R.style.MyDivShare, this));
        switch (v.getId()) {
            case R.id.left_btn:
                finish();
                break;
            case R.id.share:
                // Both share entry points use the cookbook title as the title and text and share
                // the whole scroll view.
                config.title = cookbook.title;
                config.text = cookbook.title;
                config.shareView = scrollView;
                shareHelper.share(config, R.id.menu_layout);
                break;
            case R.id.inf_top_imgs:
                // Collects every picture URL in order and passes the list under "list", the key
                // PicturesActivity reads.
                ArrayList<String> pics = new ArrayList<String>();
                for (CookbookDto.Pic pic : cookbook.pics) {
                    pics.add(pic.url);
                }
                Intent intent = new Intent();
                intent.putStringArrayListExtra("list", pics);
                intent.setClass(this, PicturesActivity.class);
                startActivity(intent);
                break;
            case R.id.inf_description_share:
                config.title = cookbook.title;
                config.text = cookbook.title;
                config.shareView = scrollView;
                shareHelper.share(config, R.id.menu_layout);
                break;
        }
    }

    @Override
    public void onShareSuccess(String id) {
        putNewRequest(0, requestTypeShare);
        Logger.show(this, getResources().getString(R.string.share_to_weibo_success));
    }

    @Override
    public void onShareFailed(String error) {
        Logger.show(this, getResources().getString(R.string.share_to_weibo_failed));
    }

    @Override
    public void onShareCancelled() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each result to shareHelper when it exists; it is created at the end of
        // onCreate.
        if (shareHelper != null)
            shareHelper.onActivityResult(requestCode, resultCode, data);
    }
}
