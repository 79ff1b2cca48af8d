// Stand-in for the Google Mobile Ads SDK, which can't be had here: the full-screen ad callback,
// with empty defaults that callers extend.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
