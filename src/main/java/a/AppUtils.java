/*
 * Static helpers that share no state beyond the channel id. pxToDp divides by the screen density,
 * and showNotification posts one notification that replaces the last, whose tap opens an activity.
 * shareText hands plain text to the system chooser.
 */
package a;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Screen, notification and sharing helpers.
 */
public class AppUtils {
    /**
     * Both the channel created on Android O and later and the notification builder name this id;
     * they must match for the notification to land in that channel.
     */
    private static final String CHANNEL = "reminder";

    /** Pixels to dp. */
    public static float pxToDp(int px, Context context) {
        // Float division keeps fractions: 3 px at density 2.0 gives 1.5 dp.
        return px / context.getResources().getDisplayMetrics().density;
    }

    /** Posts a notification whose tap opens the given activity. */
    public static void showNotification(String title, String text, int icon, Context context, Class<?> target) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26, so older versions skip this; repeating it with the
            // same id adds no second channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent tap = PendingIntent.getActivity(context, 0, new Intent(context, target),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The fixed id 1 makes each call replace the notification before it instead of adding
        // another.
        manager.notify(1, new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }

    /** Shares a text through a chooser. */
    public static void shareText(String text, Context context) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(send, "Share via"));
    }
}
