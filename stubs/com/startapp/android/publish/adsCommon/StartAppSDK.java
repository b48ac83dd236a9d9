package com.startapp.android.publish.adsCommon;

import android.content.Context;

/** Stand-in for the StartApp ad SDK (not served here): init does nothing. */
public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
