/*
 * Stores Preference records in an Afinal-managed SQLite database named preference.db, keyed by
 * their name column. A save first deletes every row with the same name, so saving through this
 * class keeps one record per name. Lookups return the first match or null.
 */
package com.velsania.android.library.lipengfei;

import android.content.Context;

import java.util.List;

import net.tsz.afinal.FinalDb;

public class AfinalDbUtilForPreference {
    private static final String dbName = "preference.db";
    private FinalDb db;

    public AfinalDbUtilForPreference(Context context) {
        this.db = FinalDb.create(context, dbName);
    }

    // Doubles embedded quotes so a name cannot break out of the quoted SQL literal
    private static String escapeQuotes(String value) {
        return value == null ? null : value.replace("\"", "\"\"");
    }

    public void setSharedPreferences(Preference p) {
        if (p != null) {
            // Deleting before saving turns a save into a replace, and a null p is ignored. A name
            // containing a double quote, such as a"b, is sent as a""b so it stays inside the
            // literal.
            this.db.deleteByWhere(Preference.class, " name=\"" + escapeQuotes(p.getName()) + "\"");
            this.db.save(p);
        }
    }

    public Preference getSharedPreferences(String name) {
        List<Preference> preferenceList;
        // A null or empty name, a null result list or an empty result list all give null without
        // further checks.
        if (name == null || "".equals(name) || (preferenceList = this.db.findAllByWhere(Preference.class, " name=\"" + escapeQuotes(name) + "\"")) == null || preferenceList.size() == 0) {
            return null;
        }
        return preferenceList.get(0);
    }

    public void delOneSharedPreferences(String name) {
        if (name != null && !"".equals(name)) {
            this.db.deleteByWhere(Preference.class, " name=\"" + escapeQuotes(name) + "\"");
        }
    }

    public void delAllSharedPreferences() {
        this.db.deleteAll(Preference.class);
    }
}
