/*
 * Called when the rating dialog's Never button is pressed, before the dialog disables itself.
 */
package com.brivebex.mbappe.wallpaper.helpdino;

public interface NeverRateAppListener {
    void OnNeverRateApp();
}
