/*
 * Places Unity banners and shows Unity interstitials, reading game and placement ids from string
 * resources in init. init must run first and be given an Activity, which both the banner view and
 * the show call use. A popup call loads the placement and shows it as soon as the load succeeds,
 * reporting a load or show failure as OnShowFail and the end of the ad as OnClose to the listener
 * from the most recent call.
 */
package com.brivebex.mbappe.wallpaper.dinoad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brivebex.mbappe.wallpaper.R;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class DinoUnity {

    private final String TAG = getClass().getSimpleName();
    private Activity activity;

    // ADS ID
    private String app_id = "";
    private String banner_id = "";
    private String popup_id = "";

    // INIT
    public void init(Context context, boolean test) {
        this.activity = (Activity) context;

        app_id = context.getString(R.string.unity_game_id);
        banner_id = context.getString(R.string.unity_banner_id);
        popup_id = context.getString(R.string.unity_popup_id);

        // The test flag is passed on as Unity's test mode; initialization results are not acted
        // on, so banner and popup calls do not wait for the SDK.
        UnityAds.initialize(this.activity, app_id, test, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {

            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {

            }
        });
    }

    // BANNER
    public void banner(ViewGroup adPlaceHolder, BannerAdsListener listener) {

        if (adPlaceHolder != null) adPlaceHolder.removeAllViews();

        // The dynamic size takes its dimensions from the activity.
        final BannerView adView = new BannerView(activity, banner_id, UnityBannerSize.getDynamicSize(activity));
        BannerView.Listener bannerListener = new BannerView.Listener() {
            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo) {
                super.onBannerFailedToLoad(bannerView, errorInfo);
                // Reports failure so the caller can fall back; success is not reported.
                listener.OnLoadFail();
            }
        };
        adView.setListener(bannerListener);

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adPlaceHolder.addView(adView, params);

        // new Handler() binds to the calling thread's looper, so banner must be called on a thread
        // that has one; load runs 300 ms after the view is added.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                adView.load();
            }
        }, 300);
    }

    // POPUP
    private PopupAdsListener mPopupListener;
    public void popup(PopupAdsListener popupListener) {

        // A later call replaces this listener, so callbacks from an earlier load still in flight
        // reach the newer listener.
        mPopupListener = popupListener;

        UnityAds.load(popup_id, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // The ad is shown as soon as it loads and is not kept, so every popup request
                // makes a fresh load.
                UnityAds.show(activity, popup_id, new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                        if (mPopupListener != null) {
                            mPopupListener.OnShowFail();
                        }
                    }

                    @Override
                    public void onUnityAdsShowStart(String placementId) {

                    }

                    @Override
                    public void onUnityAdsShowClick(String placementId) {

                    }

                    @Override
                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                        // Called for any completion state, skipped or completed, so the caller
                        // gets OnClose in both cases.
                        if (mPopupListener != null) {
                            mPopupListener.OnClose();
                        }
                    }
                });
            }

            @Override
            public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                // A failed load is reported the same way as a failed show.
                if (mPopupListener != null) {
                    mPopupListener.OnShowFail();
                }
            }
        });
    }
}
