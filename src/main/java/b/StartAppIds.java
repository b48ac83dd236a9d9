package b;

/**
 * StartApp ids.
 */
public class StartAppIds {
    /** The app id. */
    public static String APP_ID = "000000000";
}
