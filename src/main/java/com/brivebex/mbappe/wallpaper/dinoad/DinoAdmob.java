/*
 * Loads and shows AdMob interstitials and places AdMob banners, reading unit ids from string
 * resources in init. init starts the SDK and preloads one interstitial. popup shows that ad if it
 * is ready, otherwise it starts a new load and reports OnShowFail at once. The loaded ad and the
 * listener from the latest popup call are fields that the load and full-screen callbacks read
 * later.
 */
package com.brivebex.mbappe.wallpaper.dinoad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.brivebex.mbappe.wallpaper.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class DinoAdmob {

    // VARIABLE
    public final String TAG = getClass().getSimpleName();
    private Context mContext;
    /**
     * Null whenever no interstitial is ready: set by a successful load, cleared on dismissal or
     * show failure; isPopupReloaded limits automatic reloads after a failed load to one.
     */
    private InterstitialAd popupAd;
    private PopupAdsListener adPopupListener;

    // RECREATE IF NULL
    private boolean isPopupReloaded = false;

    // ADS ID
    private String app_id = "";
    private String banner_id = "";
    private String popup_id = "";

    // INIT
    public void init(Context context, boolean test) {
        // popup casts this context to Activity, so init must be given an Activity.
        mContext = context;

        app_id = context.getString(R.string.admob_app_id);
        banner_id = context.getString(R.string.admob_banner_id);
        popup_id = context.getString(R.string.admob_interstitial_id);

        MobileAds.initialize(this.mContext, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // Preloading starts at once rather than in the initialization listener, so an early popup
        // call can find an ad ready.
        this.popupLoading();
    }

    // POPUP
    private void popupLoading() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(mContext, popup_id, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                popupAd = interstitialAd;
                popupAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent();
                        // Dismissal loads no replacement; the next popup call finds popupAd null
                        // and starts a load.
                        popupAd = null;
                        if (adPopupListener != null) {
                            adPopupListener.OnClose();
                        }
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        super.onAdFailedToShowFullScreenContent(adError);
                        popupAd = null;
                        if (adPopupListener != null) {
                            adPopupListener.OnShowFail();
                        }
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                popupAd = null;
                // With the flag false, the first failure triggers exactly one retry; the flag then
                // blocks further retries until popup shows an ad and clears it.
                if (!isPopupReloaded) {
                    isPopupReloaded = true;
                    popupLoading();
                }
            }
        });
    }

    // BANNER
    public void banner(final ViewGroup adContainer, final BannerAdsListener listener) {

        if (adContainer != null) adContainer.removeAllViews();

        final AdView adView = new AdView(mContext);
        adView.setAdUnitId(banner_id);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                listener.OnLoadFail();
            }
        });

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Width matches the container, and CENTER_HORIZONTAL only takes effect when the container
        // is a RelativeLayout.
        adContainer.addView(adView, params);

        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
    }

    // POPUP
    public void popup(PopupAdsListener popupListener) {
        adPopupListener = popupListener;
        if (popupAd != null) {
            // Showing re-arms the single retry for the next failed load.
            isPopupReloaded = false;
            popupAd.show((Activity) mContext);
        } else {
            // With no ad ready the caller learns at once that nothing was shown, while a load
            // begins for a later call.
            popupLoading();
            if (adPopupListener != null) {
                adPopupListener.OnShowFail();
            }
        }
    }

}
