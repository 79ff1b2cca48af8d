// Stand-in for the Google Mobile Ads SDK, which can't be had here: the banner listener, with
// an empty default that callers extend.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
