/*
 * Row model for HomeAdapter: type picks the layout, values maps view ids to the content each view
 * shows, and clickListeners maps view ids to listeners, staying null with the two-argument
 * constructor.
 */
package com.quadevia.home;

import java.util.HashMap;
import java.util.Map;

public class HomeItem
{
    public int type;
    
    public Map<Integer, ?> values;

    public Map<Integer, ?> clickListeners;

    public HomeItem(int type, HashMap<Integer, ?> hashmap) 
    {
        this.type = type;
        values = hashmap;
    }

    public HomeItem(int type, HashMap<Integer, ?> hashmap, Map<Integer, ?> map) 
    {
        this.type = type;
        values = hashmap;
        clickListeners = map;
    }
}
