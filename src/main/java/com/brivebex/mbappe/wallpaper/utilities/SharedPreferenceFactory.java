/*
 * Wraps one SharedPreferences file behind a lazily created singleton. init binds the file, and
 * every getter or putter reads or writes through that binding, so any of them called before init
 * finds mPrefs null.
 */
package com.brivebex.mbappe.wallpaper.utilities;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide preferences, kept in the file "<package>_preferences". init must run first, which App
 * does in onCreate.
 */
public class SharedPreferenceFactory {

    // VARIABLE
    private final String TAG = getClass().getSimpleName();
    private static SharedPreferenceFactory instance;
    /**
     * Null until init runs. Calling init again rebinds it to the same file name, because the
     * package is the same.
     */
    private SharedPreferences mPrefs;

    // CONSTRUCTOR
    private SharedPreferenceFactory() {
    }

    // SINGLETON
    public synchronized static SharedPreferenceFactory getInstance() {
        if (instance == null) {
            instance = new SharedPreferenceFactory();
        }
        return instance;
    }

    // INIT
    public void init(Context context) {
        mPrefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPrefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply queues the disk write and returns at once, and the new value can be read back
        // through this object right away.
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return mPrefs.getLong(key, defValue);
    }
}
