/*
 * Receives the truncated star count when OK is pressed below the bound.
 */
package com.brivebex.mbappe.wallpaper.helpdino;

public interface NegativeReviewListener {
    void onNegativeReview(int stars);
}
