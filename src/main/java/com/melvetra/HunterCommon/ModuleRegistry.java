/*
 * Process-wide registry of JsCallSpec entries, each linking a short name to an activity class,
 * some with a key pair. The single instance is made on the first getInstance call, and its
 * constructor fills the list once.
 */
package com.melvetra.HunterCommon;

import android.util.Pair;

import com.melvetra.HunterCommon.WebInterface.JsCallSpec;
import com.quadevia.cookbook.MenuInformationActivity;
import com.quadevia.review.ReViewActivity;
import com.quadevia.vote.VoteActivity;

import java.util.ArrayList;

public class ModuleRegistry {

    static ModuleRegistry instance;

    private static final String ID_KEY = "id";
    private static final String SUB_ID_KEY = "sub_id";

    ArrayList<JsCallSpec> entries = new ArrayList<JsCallSpec>();

    ModuleRegistry() {
        initEntries();
    }

    private void initEntries() {
        entries.add(new JsCallSpec("historyProgram", ReViewActivity.class));
        
        // The pair links the "id" key to "_id"; historyProgram is added without a pair.
        entries.add(new JsCallSpec("vote", VoteActivity.class, new Pair<String, String>(ID_KEY, "_id")));
        entries.add(new JsCallSpec("cookbook", MenuInformationActivity.class, new Pair<String, String>(ID_KEY, "_id")));
    }

    /**
     * Returns the live list, so any change by a caller is seen by every later reader.
     */
    public ArrayList<JsCallSpec> getEntries() {
        return entries;
    }

    public static ModuleRegistry getInstance() {
        if (instance == null) {
            instance = new ModuleRegistry();
        }
        return instance;
    }
}
