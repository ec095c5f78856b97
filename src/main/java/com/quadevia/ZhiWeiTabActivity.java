/*
 * Main tab screen that hosts four child activities in a TabHost and switches them from a radio
 * group. onCreate adds tabs tagged home, list, find and my, then checks the radio button named by
 * the _sub_id extra. Checking a button fires onCheckedChanged, which shows the tab with the
 * matching tag. The waiting-view methods forward to the current child activity. dispatchKeyEvent
 * takes every Back event, so the app exits only on a second press within two seconds, tracked by
 * the static toClose flag.
 */
package com.quadevia;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import com.melvetra.HunterCommon.AppBasic;
import com.melvetra.HunterCommon.Server.ServerRequestActivity;
import com.melvetra.HunterCommon.Widget.Activity.CommonTabActivity;
import com.melvetra.HunterCommon.ui.DialWaitingHost;
import com.quadevia.cookbook.CookbookActivity;
import com.quadevia.find.FindActivity;
import com.quadevia.home.MainActivity;
import com.quadevia.personal.MyActivity;

import quadevia.com.R;

public class ZhiWeiTabActivity extends CommonTabActivity implements
		RadioGroup.OnCheckedChangeListener, DialWaitingHost {
	RadioButton homeButton;
	RadioButton listButton;
	RadioButton findButton;
	RadioButton myButton;
	public static final String TAB_HOME = "home";
	public static final String TAB_LIST = "list";
	public static final String TAB_FIND = "find";
	public static final String TAB_MY = "my";
	/**
	 * Static, so the pending-exit state is shared by all instances; exitHandler resets it 2000 ms
	 * after the first press.
	 */
	static boolean toClose = false;
	private RadioGroup tabGroup;
	private TabHost tabHostField;

	Handler exitHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Any message clears the flag, which ends the two-second window for a second Back
			// press.
			toClose = false;
		}

	};
	public RadioGroup getTabGroup() {
		return tabGroup;
	}

	public TabHost getTabHostField() {
		return tabHostField;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		// The tab tags here must match the TAB_ constants and the tags used in onCheckedChanged.
		tabHostField = this.getTabHost();
		Context context = this.getApplicationContext();

		// 获取主Activity 的intent对象。
		Intent oneIntent = new Intent(context, MainActivity.class);
		TabHost.TabSpec oneTabSpec = tabHostField.newTabSpec("home")
				.setIndicator("")
				.setContent(oneIntent);
		tabHostField.addTab(oneTabSpec);

		Intent twoIntent = new Intent().setClass(this,
				CookbookActivity.class);
		TabHost.TabSpec twoTabSpec = tabHostField.newTabSpec("list")
				.setIndicator("")
				.setContent(twoIntent);
		tabHostField.addTab(twoTabSpec);

		Intent thereIntent = new Intent().setClass(this, FindActivity.class);
		TabHost.TabSpec threeTabSpec = tabHostField.newTabSpec("find")
				.setIndicator("")
				.setContent(thereIntent);
		tabHostField.addTab(threeTabSpec);

		Intent foureIntent = new Intent().setClass(this, MyActivity.class);
		TabHost.TabSpec foureTabSpec = tabHostField.newTabSpec("my")
				.setIndicator("")
				.setContent(foureIntent);
		tabHostField.addTab(foureTabSpec);

		tabGroup = (RadioGroup) this.findViewById(R.id.main_radio);
		tabGroup.setOnCheckedChangeListener(this);
		homeButton=(RadioButton)this.findViewById(R.id.home);
		listButton=(RadioButton)this.findViewById(R.id.list);
		findButton=(RadioButton)this.findViewById(R.id.find);
		myButton=(RadioButton)this.findViewById(R.id.my);
		
		//根据传递进的参数选择tab
		String subId= this.getIntent().getStringExtra("_sub_id");
		if(subId==null){
			tabGroup.check(R.id.home);
		}else if(subId.equals(TAB_HOME)){
			tabGroup.check(R.id.home);
		}else if(subId.equals(TAB_LIST)){
			tabGroup.check(R.id.list);
		}else if(subId.equals(TAB_FIND)){
			tabGroup.check(R.id.find);
		}else if(subId.equals(TAB_MY)){
			tabGroup.check(R.id.my);
		}
	    Button scanner=(Button)(findViewById(R.id.scanner));
	    scanner.setOnClickListener(new ScannerLaunchListener(this));
	    
		HunterApp.getInstance().attach(this);
	}

	public int getLayoutId() {
		return R.layout.activity_zhi_wei_tab;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Radio ids map one to one onto tab tags; an unknown id leaves the current tab unchanged.
		if (checkId == R.id.home) {
		    tabHostField.setCurrentTabByTag("home");
		} else if (checkId == R.id.list) {
			tabHostField.setCurrentTabByTag("list");
		} else if (checkId == R.id.find) {
			tabHostField.setCurrentTabByTag("find");
		} else if (checkId == R.id.my) {
			tabHostField.setCurrentTabByTag("my");
		}
	} 

    @Override
    public void hideDialWaitingView() {
        // Forwards the call to the child activity shown in the current tab, which is expected to
        // be a ServerRequestActivity.
        ServerRequestActivity current=(ServerRequestActivity)(getCurrentActivity());
        if(current instanceof ServerRequestActivity)
            current.hideDialWaitingView();
    }

    @Override
    public void showDialWaitingView() {
        ServerRequestActivity current=(ServerRequestActivity)(getCurrentActivity());
        if(current instanceof ServerRequestActivity)
            current.showDialWaitingView();
    }

    @Override
    public boolean isDialWaitingViewShow() {
        ServerRequestActivity current=(ServerRequestActivity)(getCurrentActivity());
        if(current instanceof ServerRequestActivity)
            return current.isDialWaitingViewShow();
        // Reached when getCurrentActivity returns null, and reports that no waiting view is shown.
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed on both down and up, so it never reaches the child activities; only a
        // down event with no repeat counts as a press.
        if(event.getKeyCode()==KeyEvent.KEYCODE_BACK){
            if (event.getAction() == KeyEvent.ACTION_DOWN&& event.getRepeatCount() == 0) {
                cookBack();
            }
        return true;
        }
        return super.dispatchKeyEvent(event);
    }
    private void cookBack() {
        // Example: a first press at 0 ms sets toClose and shows a toast. A second press before
        // 2000 ms calls exitApp. After 2000 ms exitHandler clears the flag, and the next press
        // starts over.
        if(!toClose){
            toClose=true;
            Toast.makeText(getApplicationContext(), "再按一次退出星厨驾到", Toast.LENGTH_SHORT).show();
            exitHandler.sendEmptyMessageDelayed(0, 2000);
        }else{
        	AppBasic.exitApp();
        }
    }
}
