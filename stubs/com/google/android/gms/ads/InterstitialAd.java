package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the AdMob SDK (not served here), with no network: loadAd marks the ad loaded, and
 * show() on a loaded ad uses it up and tells the listener that it closed.
 */
public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        // Fires at once here; the SDK calls it only when the user dismisses the ad.
        if (listener != null) listener.onAdClosed();
    }
}
