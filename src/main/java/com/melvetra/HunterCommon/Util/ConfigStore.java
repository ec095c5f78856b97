package com.melvetra.HunterCommon.Util;

/**
 * Another name for PrefsHelper: getInstance() returns the one shared store.
 */
public class ConfigStore extends PrefsHelper {
}
