/*
 * Stateless file helpers: a first regex match, adding or dropping a file's media store row by its
 * absolute path, and sharing a PDF through a chooser with a content URI, so the receiving app
 * needs no storage access of its own.
 */
package a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * File helpers: pattern matching, the media store and sharing.
 */
public class FileUtils {

    /** The first match of the regex in the text, or "" when there is none. */
    public static String matchPattern(String text, String regex) {
        // find searches anywhere in the text, so \d+ on "page 12 of 30" gives "12"; a bad regex
        // throws PatternSyntaxException.
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group() : "";
    }

    /** Drops the file's entry from the media store. */
    public static void refreshFile(File file, Context context) {
        // Only rows whose DATA equals the absolute path exactly are matched.
        context.getContentResolver().delete(MediaStore.Files.getContentUri("external"),
                MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
    }

    /** Adds the file to the media store. */
    public static void scanFile(File file, Context context) {
        // Null MIME types let the scanner infer the type, and with no callback the call returns
        // before the scan ends.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }

    /** Sends the PDF through a chooser, by a content URI of this app's FileProvider. */
    public static void shareFile(String path, Activity activity) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the roots of
        // the provider with this authority.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("application/pdf");
        send.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app could not read the content URI.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, "Share PDF"));
    }
}
