/*
 * Receives the truncated star count after OK or a force-mode high rating.
 */
package com.brivebex.mbappe.wallpaper.helpdino;

public interface ReviewListener {
    void onReview(int ratings);
}
