/*
 * Robolectric tests of MainActivity. They cover what a first start shows and stores, where each
 * drawer item leads, and that quit finishes the activity. They also cover that back brings a
 * rating dialog whose buttons close the interstitial, and that validate refuses until the terms
 * box is ticked. Drawer tests go through select, which opens the drawer, picks an item, lets the
 * closing slide run out and returns the intent that item started.
 */
package com.zalderix.imagetopdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class MainActivityTest extends AppTest {
    @Test
    public void startShowsFirstWithBannerAndStoresFirstRunPrefs() {
        MainActivity activity = startMain();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.f);
        assertTrue(shown instanceof First);
        // The banner container holds exactly one child, the banner view.
        assertEquals(1, ((ViewGroup) shown.getView().findViewById(R.id.unitads)).getChildCount());
        SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.pref_appname), 0);
        // The first start stores external storage plus ImageToPDF under pref_dir and creates that
        // folder.
        File folder = new File(Environment.getExternalStorageDirectory(), "ImageToPDF");
        assertEquals(folder.getPath(), prefs.getString(activity.getString(R.string.pref_dir), null));
        assertTrue(folder.isDirectory());
        // The first-run flag and the notification setting end false, and pdfkey ends true.
        assertFalse(prefs.getBoolean("isFistTime", true));
        assertFalse(prefs.getBoolean(activity.getString(R.string.pref_notification), true));
        assertTrue(prefs.getBoolean(activity.getString(R.string.pref_pdfkey), false));
    }

    private static Intent select(MainActivity activity, int id) {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        idle();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // A true return means the item was handled.
        assertTrue(activity.onNavigationItemSelected(nav.getMenu().findItem(id)));
        // Thirty frames give the closing slide time to finish before the assertion below.
        for (int frame = 0; frame < 30; frame++) {
            drawer.computeScroll(); // the drawer slides as it is drawn
            idle();
        }
        // Every item must also close the drawer.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return next(activity);
    }

    @Test
    public void drawerItemsStartTheirScreensAndIntents() {
        MainActivity activity = startMain();
        String store = "https://play.google.com/store/apps/details?id=com.zalderix.imagetopdf";
        assertEquals(store, select(activity, R.id.rateus).getDataString());
        assertEquals("market://search?id=Sample+Developer", select(activity, R.id.moreapp).getDataString());
        assertEquals("https://privacy.example/imagetopdf", select(activity, R.id.privacy).getDataString());
        assertEquals(Intent.ACTION_SENDTO, select(activity, R.id.feedback).getAction());
        Intent share = select(activity, R.id.sharethisapp);
        // Share this app goes through a chooser wrapping a text intent, and that text holds the
        // store link.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent text = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT).contains(store));
        assertEquals(SettingsActivity.class.getName(), select(activity, R.id.settings).getComponent().getClassName());
        assertEquals(recyclerview.class.getName(), select(activity, R.id.myfiles).getComponent().getClassName());

        Fragment before = activity.getSupportFragmentManager().findFragmentById(R.id.f);
        // Putting a path in the static list lets the test show that home empties it.
        MainActivity.imagesuri.add("/x/a.jpg");
        select(activity, R.id.home);
        // home puts a new fragment in R.id.f rather than keeping the old one.
        assertNotSame(before, activity.getSupportFragmentManager().findFragmentById(R.id.f));
        assertTrue(MainActivity.imagesuri.isEmpty());
    }

    @Test
    public void quitFinishes() {
        MainActivity activity = startMain();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // Any System.exit call from the quit handler now throws SecurityException instead of
        // stopping the test JVM. The empty checkPermission lets every other check pass.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }

            @Override
            public void checkPermission(java.security.Permission permission) {
            }
        });
        try {
            activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.quit));
        } catch (SecurityException expected) {
        } finally {
            // The manager is removed in finally so later tests and the runner can exit normally.
            System.setSecurityManager(null);
        }
        // Passes only if finish was called, whether or not an exit followed.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backShowsRatingDialogWhoseButtonsShowTheInterstitial() {
        MainActivity activity = startMain();
        final int[] closed = {0};
        // Counts closes and asks MainActivity for a new interstitial after each one.
        MainActivity.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closed[0]++;
                MainActivity.requestNewInterstitial();
            }
        });
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirm closes the interstitial once, starts the market details intent and dismisses the
        // dialog.
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(1, closed[0]);
        assertEquals("market://details?id=com.zalderix.imagetopdf", next(activity).getDataString());
        assertFalse(dialog.isShowing());

        activity.onBackPressed();
        // Cancel closes the interstitial a second time and dismisses the dialog without finishing
        // the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
        assertEquals(2, closed[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void validateNeedsTheTermsChecked() {
        MainActivity activity = startMain();
        // While the box is unticked, validate returns false and shows the terms toast.
        assertFalse(activity.validate());
        assertEquals("Please accept terms and conditions", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.dialog_checkbox)).setChecked(true);
        assertTrue(activity.validate());
    }
}
