/*
 * Lets callers show, hide and query a screen's in-layout waiting spinner.
 */
package com.melvetra.HunterCommon.Common;

/**
 * A screen with an in-layout waiting spinner.
 */
public interface DialWaitingViewSupport {

	void hideDialWaitingView();

	void showDialWaitingView();

	boolean isDialWaitingViewShow();
}
