/*
 * Process-wide access to the favourites store: one lazily created instance holds a DinoDBImpl
 * built by initialize and passes each favourite query or change straight to it.
 */
package com.brivebex.mbappe.wallpaper.dataofdino;

import android.content.Context;

import java.util.ArrayList;

public class DinoDB {

    // VARIABLE
    private final String TAG = "DBFactory";
    private static DinoDB instance;
    private DinoDBImpl dbHelper;

    // CONSTRUCTOR
    private DinoDB() {
    }

    // SINGLETON
    public synchronized static DinoDB getInstance() {
        if (instance == null) {
            instance = new DinoDB();
        }
        return instance;
    }

    // INIT
    public void initialize(Context context) {
        // Must run before any other method, since every favourite call goes through this helper
        // and fails while it is unset.
        dbHelper = new DinoDBImpl(context);
    }

    // PUBLIC METHOD CALLER
    public synchronized boolean isFavourite(String path) {
        return dbHelper.isFavourite(path);
    }

    public ArrayList<String> getFavouriteList() {
        return dbHelper.getFavouriteList();
    }

    public long insertFavourite(String path) {
        return dbHelper.insertFavourite(path);
    }

    public long removeFavourite(String path) {
        return dbHelper.removeFavourite(path);
    }

}
