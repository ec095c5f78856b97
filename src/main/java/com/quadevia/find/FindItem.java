/*
 * Row model for FindAdapter: type is the layout index, values maps view ids to what each view
 * shows, and clickListeners maps view ids to listeners, staying null with the two-argument
 * constructor.
 */
package com.quadevia.find;

import java.util.HashMap;
import java.util.Map;

public class FindItem {

	public int type;

	public Map<Integer, ?> values;
	
	public Map<Integer, ?> clickListeners;

	public FindItem(int type, HashMap<Integer, ?> values){
		this.type = type;
		this.values = values;
	}
	
	public FindItem(int type, HashMap<Integer, ?> values, Map<Integer, ?> clickListeners){
		this.type = type;
		this.values = values;
		this.clickListeners = clickListeners;
	}
}
