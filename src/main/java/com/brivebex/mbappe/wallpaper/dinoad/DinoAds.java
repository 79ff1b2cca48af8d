/*
 * Chooses which ad network serves a banner or popup, preferring AdMob and falling back to Unity
 * when AdMob fails. init must run first: it creates both managers and, from whether the AdMob app
 * id resource is empty, decides whether AdMob is tried at all. popup passes each request through
 * canShowPopup, which alternates between allowing and skipping calls and enforces a minimum
 * interval. The caller's listener hears back through OnClose or OnShowFail.
 */
package com.brivebex.mbappe.wallpaper.dinoad;

import android.content.Context;
import android.view.ViewGroup;

import com.brivebex.mbappe.wallpaper.R;
import com.brivebex.mbappe.wallpaper.utilities.SharedPreferenceFactory;

public class DinoAds {

    // SINGLETON
    private final String TAG = getClass().getSimpleName();
    private static DinoAds instance;
    /**
     * Stays true unless init finds the AdMob app id empty; when false, banners and popups go
     * straight to Unity.
     */
    private boolean hasAdmob = true;

    private DinoAds() {
    }

    public static DinoAds getInstance() {
        if (instance == null) {
            instance = new DinoAds();
        }
        return instance;
    }

    // VARIABLE
    private DinoAdmob admobAdsManager;
    private DinoUnity unityAdsManager;

    // TIMER
    private boolean mEnableAd = true;
    /**
     * Starting at 0 lets the first allowed request pass the interval check, since the current
     * epoch time far exceeds any interval.
     */
    private long mPreviousTime = 0;
    private boolean mShow = false;

    // INIT
    public void init(Context context, boolean isDebug) {

        admobAdsManager = new DinoAdmob();
        unityAdsManager = new DinoUnity();

        admobAdsManager.init(context, isDebug);
        unityAdsManager.init(context, isDebug);

        String appId = context.getString(R.string.admob_app_id);
        if (appId == null || appId.length() == 0) {
            hasAdmob = false;
        }
    }

    // BANNER
    public void banner(ViewGroup banner) {
        try {
            if (hasAdmob) {
                admobAdsManager.banner(banner, new BannerAdsListener() {
                    @Override
                    public void OnLoadFail() {
                        // Unity replaces the banner only after AdMob fails to load, and Unity's
                        // own failure ends the chain without further action.
                        unityAdsManager.banner(banner, new BannerAdsListener() {
                            @Override
                            public void OnLoadFail() {

                            }
                        });
                    }
                });
            } else {
                unityAdsManager.banner(banner, new BannerAdsListener() {
                    @Override
                    public void OnLoadFail() {

                    }
                });
            }
        } catch (Exception e) {
        }
    }

    // POPUP
    public void popup(final PopupAdsListener listener) {
        try {
            // canShowPopup flips state on every call, so it must run only once per popup request.
            if (canShowPopup()) {
                if (hasAdmob) {
                    admobAdsManager.popup(new PopupAdsListener() {
                        @Override
                        public void OnClose() {
                            listener.OnClose();
                        }

                        @Override
                        public void OnShowFail() {
                            // AdMob reports OnShowFail both when no ad was preloaded and when
                            // showing fails; either case hands the request to Unity, whose outcome
                            // goes straight to the caller.
                            unityAdsManager.popup(new PopupAdsListener() {
                                @Override
                                public void OnClose() {
                                    listener.OnClose();
                                }

                                @Override
                                public void OnShowFail() {
                                    listener.OnShowFail();
                                }
                            });
                        }
                    });
                } else {
                    unityAdsManager.popup(new PopupAdsListener() {
                        @Override
                        public void OnClose() {
                            listener.OnClose();
                        }

                        @Override
                        public void OnShowFail() {
                            listener.OnShowFail();
                        }
                    });
                }
                // The interval restarts when a popup is requested, not when one appears, so a
                // failed show still delays the next attempt.
                mPreviousTime = System.currentTimeMillis();
            } else {
                // A request that canShowPopup skips shows nothing, and says so.
                listener.OnShowFail();
            }
        } catch (Exception e) {
            listener.OnShowFail();
        }
    }

    // Allows every other request, and only once the interval since the last popup has passed
    private boolean canShowPopup() {
        if (!mShow) {
            mShow = true;
        } else {
            mShow = false;
        }
        long currentTime = System.currentTimeMillis();
        // With the default 40 s interval, call one sets mShow true and, 50 s after the last popup,
        // returns true; call two sets it false and returns false regardless of time; call three
        // passes only if 40 000 ms have elapsed. mEnableAd is never changed in this class.
        return mEnableAd && mShow && currentTime - mPreviousTime >= interval();
    }

    private long interval() {
        // The stored value counts seconds; 40 becomes 40 000 ms.
        return 1000L * SharedPreferenceFactory.getInstance().getLong("ad_time", 40);
    }

}
