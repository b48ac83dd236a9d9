package b;

/**
 * StartApp ids.
 */
public class c {
    /** The app id. */
    public static String a = "000000000";
}
