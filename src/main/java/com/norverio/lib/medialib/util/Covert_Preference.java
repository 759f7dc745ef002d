/*
 * Wraps one private SharedPreferences file named Covert_Preference. Each getter returns the stored
 * value, or the caller's default when the key is absent. Each save writes one key and commits
 * synchronously, so the value is on disk, and visible to every other instance, before the call
 * returns.
 */
package com.norverio.lib.medialib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (PIN, recovery address, lock state, background colour, backup flags), kept in
 * its private SharedPreferences across screens and restarts.
 */
public class Covert_Preference {
    private SharedPreferences preferences;

    public Covert_Preference(Context context) {
        // Every instance opens the same named file, so a value saved through one instance is read
        // by all the others.
        preferences = context.getSharedPreferences("Covert_Preference", Context.MODE_PRIVATE);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void saveInt(String key, int value) {
        // commit() blocks until the write finishes and discards its boolean result, so a failed
        // write goes unnoticed by the caller.
        preferences.edit().putInt(key, value).commit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void saveBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).commit();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void saveString(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
