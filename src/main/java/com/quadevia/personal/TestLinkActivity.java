/*
 * Shows the data URI of the launching intent as plain text in a TextView built in code, with no
 * layout resource.
 */
package com.quadevia.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class TestLinkActivity extends Activity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        TextView tv= new TextView(this);
        // The intent must carry data, since toString is called on getData() directly.
        tv.setText(intent.getData().toString());
        setContentView(tv);
    }
}
