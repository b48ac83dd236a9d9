/*
 * Main activity that hosts the First fragment inside a navigation drawer and keeps app-wide state
 * in static fields: the selected image paths and the interstitial ads. onCreate picks the ad
 * provider from R.string.ads, opens a pending PDF handed over in Receive.OurPdf and installs
 * First. On the first launch it also writes default preferences and creates the app folder. Drawer
 * items route to other screens, store links, sharing, feedback mail and exit. The back key opens a
 * rating dialog whose buttons show the AdMob interstitial, and permission results are passed on to
 * every attached fragment.
 */
package com.zalderix.imagetopdf;

import a.AppUtils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import b.AdIds;
import b.BannerLoader;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;
import java.util.List;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Paths of the picked images; First fills the list and recreates it as a new empty one on each
     * view creation, so it is null until First's view is first built.
     */
    public static List<String> imagesuri;
    static InterstitialAd interstitialAdFB;
    static StartAppAd startAppAd;
    private CheckBox Check;
    /**
     * Static so requestNewInterstitial can reach the same ad; it holds whichever instance onCreate
     * assigned last.
     */
    static com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    static int adsInterDisplay = 5;
    static int counter = 5;
    FirebaseAnalytics mFirebaseAnalytics;
    RatingBar ratingBar;

    /**
     * Reads key item from the CheckItem preferences; it is false until storeDialogStatus has
     * written it.
     */
    private boolean getDialogStatus() {
        return getSharedPreferences("CheckItem", Context.MODE_PRIVATE).getBoolean("item", false);
    }

    private void storeDialogStatus(boolean isChecked) {
        SharedPreferences mSharedPreferences = getSharedPreferences("CheckItem", Context.MODE_PRIVATE);
        SharedPreferences.Editor mEditor = mSharedPreferences.edit();
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        mEditor.putBoolean("item", isChecked).apply();
    }

    /**
     * Both buttons call show() on the AdMob interstitial; in ads modes other than 1, that is the
     * R.string.InterstitialAd instance built at the top of onCreate.
     */
    public void dialog() {
        final Dialog rankDialog = new Dialog(MainActivity.this, R.style.FullHeightDialog);
        rankDialog.setContentView(R.layout.dialog_box);
        rankDialog.setCancelable(true);

        ratingBar = rankDialog.findViewById(R.id.dialog_ratingbar);
        ratingBar.setRating(ratingBar.getRating());
        TextView text = rankDialog.findViewById(R.id.rank_dialog_text1);
        text.setText("Please Rate this Application");

        Button updateButton = rankDialog.findViewById(R.id.dialog_confirm);
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mInterstitialAd.show();
                try {
                    // The market: URI opens the store app; if no app handles it,
                    // ActivityNotFoundException sends the user to the web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                rankDialog.dismiss();
            }
        });
        //now that the dialog is set up, it's time to show it
        rankDialog.show();

        // The cancel listener is attached after show(), which still works because clicks arrive
        // later on the main thread.
        Button cancel = rankDialog.findViewById(R.id.dialog_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mInterstitialAd.show();
                rankDialog.dismiss();
            }
        });

    }

    /**
     * FragmentActivity hands a result that the activity asked for to no fragment, so First gets it
     * from here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every fragment the support manager holds gets each result, so each must check the
        // request code itself, as First does with code 1.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back never calls the superclass, so it does not leave the activity: it opens the rating
        // dialog and closes the drawer if open, and the quit drawer item is the way out.
        getDialogStatus();
        dialog();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // When ads is "1", this instance is replaced below by one using BannerLoader.INTERSTITIAL_ID.
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.InterstitialAd));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Check = findViewById(R.id.dialog_checkbox);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        // In mode 1 the AdMob interstitial is rebuilt with BannerLoader.INTERSTITIAL_ID and
        // reloaded after every close, so the next show() has a fresh ad.
        if (getResources().getString(R.string.ads).toLowerCase().equals("1")) {
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
            mInterstitialAd.setAdUnitId(BannerLoader.INTERSTITIAL_ID);


            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    requestNewInterstitial();
                }
            });

            requestNewInterstitial();
        } else if (getResources().getString(R.string.ads).toLowerCase().equals("2")) {
            startAppAd = new StartAppAd(this);
            startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);

        } else if (getResources().getString(R.string.ads).toLowerCase().equals("3")) {

            // The Facebook interstitial is built on the application context, so it is not tied to
            // this activity instance.
            interstitialAdFB = new InterstitialAd(getApplicationContext(), AdIds.FB_INTERSTITIAL);


            interstitialAdFB.loadAd();
        }
        // Receive.OurPdf carries a PDF path; it is cleared before pdfreader starts so a later
        // onCreate does not open it again.
        if (!Receive.OurPdf.equals("")) {
            Intent intent = new Intent(MainActivity.this, pdfreader.class);
            intent.putExtra("pdf", Receive.OurPdf);
            Receive.OurPdf = "";
            startActivity(intent);
        }


        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        FragmentManager fm = getSupportFragmentManager();

        // Each onCreate, including one after a configuration change, puts in a new First, whose
        // view resets the image list.
        First fFirst = new First();
        fm.beginTransaction().replace(R.id.f, fFirst)
                .commit();

        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        SharedPreferences mPreferences = getSharedPreferences(getResources().getString(R.string.pref_appname), MODE_PRIVATE);

        // The key is spelled isFistTime; renaming it would make existing installs run this
        // first-launch block again.
        if (mPreferences.getBoolean("isFistTime", true) == true) {
            String folderName = getResources().getString(R.string.foldername);

            SharedPreferences.Editor mEditor = mPreferences.edit();
            // The folder is created and its path saved under pref_dir only on API 23 and later;
            // older versions skip both.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    String dirPath = Environment.getExternalStorageDirectory()
                            + File.separator + folderName;
                    if (!new File(dirPath).exists()) {
                        // mkdir makes only the last path segment, and its result is not checked.
                        new File(dirPath).mkdir();
                    }
                    mEditor.putString(getResources().getString(R.string.pref_dir), dirPath);
                } catch (Exception e) {
                    e.getMessage();
                }

            }

            mEditor.putBoolean("isFistTime", false);
            // Because apply() takes effect at once, the notification check below, which defaults
            // to true, reads this false on the first launch; the notification appears on later
            // launches only if the stored value becomes true.
            mEditor.putBoolean(getResources().getString(R.string.pref_notification), false);
            mEditor.putBoolean(getResources().getString(R.string.pref_pdfkey), true);
            mEditor.apply();
        }
        if (mPreferences.getBoolean(getResources().getString(R.string.pref_notification), true)) {
            try {
                AppUtils.showNotification(getResources().getString(R.string.app_name), "Wanna another convert Images to pdf ?", R.mipmap.ic_launcher, this, MainActivity.class);
            } catch (Exception e) {
                e.getStackTrace();
            }
        }

    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        FragmentManager fm = getSupportFragmentManager();
        // Home replaces the fragment with a new First, which clears earlier selections.
        if (id == R.id.home) {
            First fFirst = new First();
            fm.beginTransaction().replace(R.id.f, fFirst)
                    .commit();
        } else if (id == R.id.myfiles) {
            Intent his = new Intent(this, recyclerview.class);
            startActivity(his);
        } else if (id == R.id.rateus) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));

            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));

            }
        } else if (id == R.id.sharethisapp) {
            String message = "Best Image to PDF Converter & JPG to PDF Editor for Android App! Click Below link to Download App \n https://play.google.com/store/apps/details?id=" + getPackageName() + " \n";
            AppUtils.shareText(message, this);
        } else if (id == R.id.moreapp) {
            try {
                // Same pattern as the rating dialog: the store app first, then the web search
                // page.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?id=Sample+Developer")));

            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?id=Sample+Developer")));

            }
        } else if (id == R.id.settings) {
            Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
            startActivity(intent);
        } else if (id == R.id.feedback) {
            try {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:" + "feedback@mail.example" + "?subject=" + Uri.encode(getPackageName())));
                startActivity(emailIntent);
            } catch (Exception e) {
                e.getStackTrace();
            }


        } else if (id == R.id.privacy) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://privacy.example/imagetopdf"));
                startActivity(intent);
            } catch (Exception e) {
                e.getStackTrace();
            }

        } else if (id == R.id.quit) {
            // System.exit ends the whole process after finishing, so static state such as
            // imagesuri and the ads is lost.
            finish();
            System.exit(0);

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Every item closes the drawer, even those that start another activity, and returning true
        // marks the item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


    /**
     * Static so the ad listener set in onCreate can call it; it loads whatever mInterstitialAd
     * currently holds.
     */
    static void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    public boolean validate() {
        // Check is looked up in the activity's layout during onCreate; an unchecked box shows a
        // toast and returns false.
        if (!Check.isChecked()) {
            Toast.makeText(this, "Please accept terms and conditions", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
