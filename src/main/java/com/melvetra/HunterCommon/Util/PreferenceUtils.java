package com.melvetra.HunterCommon.Util;

/**
 * Another name for PreferenceUtil.
 */
public class PreferenceUtils extends PreferenceUtil {
}
