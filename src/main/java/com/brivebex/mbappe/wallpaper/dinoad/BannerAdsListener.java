/*
 * Callback through which a banner loader reports a failed load.
 */
package com.brivebex.mbappe.wallpaper.dinoad;

public interface BannerAdsListener {

    void OnLoadFail();
}
