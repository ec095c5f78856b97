package com.melvetra.HunterCommon.ui;

import com.melvetra.HunterCommon.Common.DialWaitingViewSupport;

/**
 * The same contract as DialWaitingViewSupport, under the name the tab host uses.
 */
public interface DialWaitingHost extends DialWaitingViewSupport {
}
