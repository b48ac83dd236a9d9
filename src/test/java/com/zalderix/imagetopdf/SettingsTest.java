/*
 * Checks that the main activity posts a reminder notification only once the setting is on. A first
 * start posts nothing. The settings screen is then opened from the drawer with the intent the main
 * activity started, and its switch is turned on. A second start of the main activity posts the
 * notification, whose title, text and tap target are checked.
 */
package com.zalderix.imagetopdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.design.widget.NavigationView;
import android.widget.Switch;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsTest extends AppTest {
    @Test
    public void reminderIsPostedOnlyAfterTheSettingIsTurnedOn() {
        MainActivity main = startMain();
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.settings));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, next(main)).setup().get();
        Switch reminder = settings.findViewById(R.id.notification);
        // Off until the user turns it on.
        assertFalse(reminder.isChecked());
        reminder.performClick();

        // A new start reads the setting, now on, and posts the reminder.
        startMain();
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Image to PDF", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Wanna another convert Images to pdf ?", posted.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the reminder opens the main activity.
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
