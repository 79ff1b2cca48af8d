/*
 * Called when Not now is pressed, after the access counter resets.
 */
package com.brivebex.mbappe.wallpaper.helpdino;

public interface NotNowListener {
    void OnNotNowReview();
}
