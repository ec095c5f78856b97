/*
 * Finds the ModuleRegistry entry with the given name and starts its activity. The string extras
 * come from the entry's fixed params, the call's arguments, and renamed copies of some arguments.
 */
package com.melvetra.HunterCommon.WebInterface;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import com.melvetra.HunterCommon.ModuleRegistry;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the native screen that ModuleRegistry names; args are copied into the extras and each spec pair
 * (e.g. id to _id) maps an argument onto the extra the screen reads.
 */
public class JsCallback {

	public static void invoke(Context ctx, String name, Map<String, String> args) {
		for (JsCallSpec spec : ModuleRegistry.getInstance().getEntries()) {
			// Only the first entry with a matching name is used; an unknown name starts nothing.
			if (!spec.getName().equals(name))
				continue;
			HashMap<String, String> extras = new HashMap<String, String>(spec.getParams());
			if (args != null) {
				// Arguments override fixed params that have the same key.
				extras.putAll(args);
				if (spec.getExtras() != null)
					for (Pair<String, String> p : spec.getExtras())
						extras.put(p.second, args.get(p.first));
			}
			Intent intent = new Intent(ctx, spec.type);
			for (Map.Entry<String, String> e : extras.entrySet())
				intent.putExtra(e.getKey(), e.getValue());
			ctx.startActivity(intent);
			return;
		}
	}
}
