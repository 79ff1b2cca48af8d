/*
 * Holds a preference key and the label naming the AdMob platform.
 */
package com.brivebex.mbappe.wallpaper.dinoad;

public class ConstAd {

    public static final String PREF_AD_PLATFORM = "ad_platform";

    // LABEL
    public static final String ADMOB = "admob";

}
