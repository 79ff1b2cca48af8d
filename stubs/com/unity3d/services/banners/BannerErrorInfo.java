// Stand-in for the Unity Ads SDK, which can't be had here: the error a banner load reports.
package com.unity3d.services.banners;

public class BannerErrorInfo {

    private final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
