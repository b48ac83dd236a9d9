package com.startapp.android.publish.adsCommon;

import android.content.Context;

/**
 * Stand-in for the StartApp ad SDK (not served here), with no network: loadAd makes the ad ready,
 * showAd uses it up.
 */
public class StartAppAd {
    public enum AdMode {AUTOMATIC}

    private boolean ready;

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode mode) {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd() {
        boolean shown = ready;
        ready = false;
        return shown;
    }
}
