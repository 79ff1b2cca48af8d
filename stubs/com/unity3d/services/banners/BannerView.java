// Stand-in for the Unity Ads SDK, which can't be had here: a banner view that stays empty,
// because with no ad server every load reports "no fill" to its listener.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {

    private Listener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Fails at once; real banners load asynchronously.
     */
    public void load() {
        if (listener != null) {
            listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill"));
        }
    }

    public static class Listener {

        public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
        }
    }
}
