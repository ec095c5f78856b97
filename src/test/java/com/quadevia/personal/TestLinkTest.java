/*
 * Launches TestLinkActivity with a link as its intent data and checks that the first view under
 * the content root shows that link text unchanged.
 */
package com.quadevia.personal;

import static org.junit.Assert.*;

import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;
import com.quadevia.AppTestBase;

public class TestLinkTest extends AppTestBase {

	@Test
	public void showsTheLinkItWasOpenedWith() {
		Activity page = launch(new Intent(app, TestLinkActivity.class).setData(Uri.parse("app://vote?id=v1")));
		TextView shown = (TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("app://vote?id=v1", shown.getText().toString());
	}
}
