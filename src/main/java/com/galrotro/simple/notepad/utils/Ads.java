/*
 * Keeps one interstitial ad loaded app-wide: get() returns a weakly held shared instance, creating
 * it and starting a load when none exists or the old one was collected. InterstitialListener calls
 * back into requestInterstitial to reload after a failure or a close, and showInterstitial
 * displays the ad only once loading has finished.
 */
package com.galrotro.simple.notepad.utils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.galrotro.simple.notepad.App;

import java.lang.ref.WeakReference;

public class Ads {
    public static final String APP_ID = "YOUR_ADMOB_APP_ID";
    private static final String INT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    private InterstitialAd interstitialAd;

    /**
     * The weak reference lets the instance be garbage collected once no caller holds it; the next
     * get() then builds a new one and starts a fresh load.
     */
    private static WeakReference<Ads> mAds;

    private Ads() {
        requestInterstitial();
    }

    public static Ads get() {
        Ads ads = mAds == null ? null : mAds.get();
        if (ads == null) {
            ads = new Ads();
            mAds = new WeakReference<>(ads);
        }

        return ads;
    }

    private AdRequest createRequest() {
        return new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build();
    }

    final void requestInterstitial() {
        interstitialAd = new InterstitialAd(App.getContext());
        interstitialAd.setAdUnitId(INT_ID);
        interstitialAd.setAdListener(new InterstitialListener(this));
        interstitialAd.loadAd(createRequest());
    }

    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }
}
