/*
 * Reports whether a popup ad was closed or could not be shown.
 */
package com.brivebex.mbappe.wallpaper.dinoad;

public interface PopupAdsListener {

    void OnClose();

    void OnShowFail();
}
