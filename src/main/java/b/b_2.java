package b;

/**
 * Audience Network placement ids.
 */
public class b_2 {
    /** The banner placement id. */
    public static String a = "IMG_16_9_APP_INSTALL#YOUR_PLACEMENT_ID";
    /** The interstitial placement id. */
    public static String b = "VID_HD_16_9_46S_APP_INSTALL#YOUR_PLACEMENT_ID";
}
