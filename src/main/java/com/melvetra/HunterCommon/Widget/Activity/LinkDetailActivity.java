package com.melvetra.HunterCommon.Widget.Activity;

import com.melvetra.HunterCommon.WebInterface.WebHomeActivity;

/**
 * The link detail page: the library's web page, opened with the link in "_id".
 */
public class LinkDetailActivity extends WebHomeActivity {
}
