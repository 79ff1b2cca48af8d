package com.brivebex.mbappe.wallpaper.utilities;

import android.content.Context;

/**
 * Screen size in pixels, read from the context's display metrics.
 */
public class ScreenReso {

    /**
     * Values follow the current orientation, so width and height swap on rotation.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
