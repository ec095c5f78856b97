/*
 * Gives subclasses the radio group with id main_radio from their layout; findViewById returns null
 * until a layout that contains it is set.
 */
package com.melvetra.HunterCommon.Widget.Activity;

import android.app.TabActivity;
import android.widget.RadioGroup;

import quadevia.com.R;

/**
 * Tab host base whose tabs are switched by a radio group.
 */
public class CommonTabActivity extends TabActivity {

	public RadioGroup getTabGroup() {
		return (RadioGroup) findViewById(R.id.main_radio);
	}
}
