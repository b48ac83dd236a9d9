package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network SDK (it can't run here), with no network: loadAd marks the
 * ad loaded, show() uses it up.
 */
public class InterstitialAd {
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        boolean shown = loaded;
        loaded = false;
        return shown;
    }
}
