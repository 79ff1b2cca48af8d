// Stand-in for the Unity Ads SDK, which can't be had here: the banner size; the app only asks
// for the dynamic one and passes it on.
package com.unity3d.services.banners;

import android.content.Context;

public class UnityBannerSize {

    private UnityBannerSize() {
    }

    public static UnityBannerSize getDynamicSize(Context context) {
        return new UnityBannerSize();
    }
}
