/*
 * Lazily created single Observable shared by all callers; notifyChanged sets the changed flag
 * first, because Observable notifies its observers only while that flag is set.
 */
package com.brivebex.mbappe.wallpaper.notice;

import java.util.Observable;

public class FavDataNotice extends Observable {
    private static FavDataNotice instance;

    private FavDataNotice() {

    }

    public static FavDataNotice getInstance() {
        if (null == instance) {
            instance = new FavDataNotice();
        }
        return instance;
    }

    public void notifyChanged() {
        setChanged();
        notifyObservers();
    }
}
