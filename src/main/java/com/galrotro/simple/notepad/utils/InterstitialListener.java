/*
 * Keeps the Ads interstitial reloading: a failed load is retried after 20 seconds, and a closed ad
 * is replaced at once so the next show has one ready.
 */
package com.galrotro.simple.notepad.utils;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

class InterstitialListener extends AdListener {
    final Ads ads;

    InterstitialListener(Ads ads) {
        this.ads = ads;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        new Handler().postDelayed(() -> ads.requestInterstitial(), 20000L);
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        ads.requestInterstitial();
    }
}
