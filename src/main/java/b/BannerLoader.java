/*
 * Builds each banner in code: a new AdView gets the size and the fixed unit id in banner, is added
 * to the container and then starts loading.
 */
package b;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * AdMob ids and the banner loader.
 */
public class BannerLoader {
    /** The interstitial ad unit id. */
    public static String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";
    static String banner = "ca-app-pub-3940256099942544/6300978111";

    /** Loads a banner of the standard size into the container. */
    public static void loadBanner(Activity activity, LinearLayout container) {
        loadBanner(activity, container, AdSize.BANNER);
    }

    public static void loadBanner(Activity activity, LinearLayout container, AdSize size) {
        AdView adView = new AdView(activity);
        adView.setAdSize(size);
        adView.setAdUnitId(banner);
        // The view is added before loading, so the container holds it while the ad loads and also
        // if loading fails.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
