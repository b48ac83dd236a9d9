package com.google.android.gms.ads;

/** Stand-in for the AdMob SDK (not served here): told when an interstitial closes. */
public abstract class AdListener {
    /**
     * Only this callback exists here; the SDK's listener also has load and failure callbacks.
     */
    public void onAdClosed() {
    }
}
