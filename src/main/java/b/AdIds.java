package b;

/**
 * Audience Network placement ids.
 */
public class AdIds {
    /** The banner placement id. */
    public static String FB_BANNER = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    /** The interstitial placement id. */
    public static String FB_INTERSTITIAL = "VID_HD_16_9_46S_APP_INSTALL#YOUR_PLACEMENT_ID";
}
