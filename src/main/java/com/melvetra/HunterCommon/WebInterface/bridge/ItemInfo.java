/*
 * A plain record of three strings whose field names are its keys.
 */
package com.melvetra.HunterCommon.WebInterface.bridge;

/** An item or task link found by a code scan, as sent to the page. */
public class ItemInfo {
	public String id;
	public String name;
	public String type;
}
