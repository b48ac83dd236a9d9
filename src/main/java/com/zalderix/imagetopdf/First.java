/*
 * Home-screen fragment that fills an ad slot according to the R.string.ads mode, then lets the
 * user build the shared image list in MainActivity.imagesuri and move on to FinalSetup. Tapping
 * the choose button first asks for write-external-storage permission. MainActivity forwards the
 * result to onRequestPermissionsResult, which opens the multi-image picker when access is granted.
 * The picker callback appends the path of each non-empty file to the static list. The create
 * button starts FinalSetup only once that list has at least one entry, and the list is replaced
 * with a new empty one each time this view is created.
 */
package com.zalderix.imagetopdf;

import a.AppUtils;
import a.PermissionRequest;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import b.AdIds;
import b.BannerLoader;
import b.StartAppIds;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class First extends Fragment {
    /**
     * Host activity captured in onAttach and used for ad views and toasts, so it is set only once
     * the fragment is attached.
     */
    Activity ac;
    private static final int PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_RESULT = 1;
    PermissionRequest mPermission;
    Boolean permissionsGranted = false;
    LinearLayout ChooseImage, CreatePDF;
    private InterstitialAd mInterstitialAd;

    public First() {
    }

    public int color(@ColorRes int resource) {
        return ContextCompat.getColor(getActivity(), resource);
    }

    /**
     * Truncates the pixel dimension toward zero, so 12.7px becomes 12.
     */
    public int dimen(@DimenRes int resource) {
        return (int) getResources().getDimension(resource);
    }

    public int integer(@IntegerRes int resource) {
        return getResources().getInteger(resource);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; any other Context would throw
        // ClassCastException here.
        ac = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first, container, false);
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.InterstitialAd));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // The ads string picks the provider: 1 for the BannerLoader path, 2 for the StartApp
        // banner, 3 for the Facebook banner; any other value leaves the unitads container empty.
        if (getResources().getString(R.string.ads).toLowerCase().equals("1")) {
            try {
                // nextInt(2) yields 0 or 1 with equal chance; case 1 differs from case 0 only when
                // admobNative is on and the screen is wide enough.
                switch (new Random().nextInt(2)) {
                    case 0: {
                        LinearLayout adContainer = view.findViewById(R.id.unitads);
                        BannerLoader.loadBanner(ac, adContainer);
                        break;
                    }
                    case 1: {
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        ac.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int pxWidth = displayMetrics.widthPixels;
                        if (getResources().getString(R.string.admobNative).toLowerCase().equals("on")) {
                            // ds is the screen width put through AppUtils.pxToDp; the test below
                            // passes when ds - 70 is at least 280, so ds 360 gives 290 and loads
                            // 280x150, while ds 320 gives 250 and uses the default banner.
                            int ds = (int) AppUtils.pxToDp(pxWidth, ac);
                            float end = 70;
                            // use the larger ad size only when the screen has room for it
                            if ((ds - end) >= (320 - 40)) {
                                LinearLayout adContainersmall = view.findViewById(R.id.unitads);
                                BannerLoader.loadBanner(ac, adContainersmall, new AdSize(280, 150));
                            } else {
                                LinearLayout adContainersmall = view.findViewById(R.id.unitads);
                                BannerLoader.loadBanner(ac, adContainersmall);
                            }
                        } else {
                            LinearLayout adContainersmall = view.findViewById(R.id.unitads);
                            BannerLoader.loadBanner(ac, adContainersmall);
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                // Any failure in the chosen branch falls back to one plain BannerLoader banner; a
                // second failure is swallowed.
                try {
                    LinearLayout adContainer = view.findViewById(R.id.unitads);
                    BannerLoader.loadBanner(ac, adContainer);
                } catch (Exception e1) {
                    e1.getStackTrace();
                }
            }
        } else if (getResources().getString(R.string.ads).toLowerCase().equals("2")) {
            try {
                // StartApp is initialised with the app id before its Banner view is created and
                // added.
                StartAppSDK.init(ac, StartAppIds.APP_ID, true);
                LinearLayout adContainer = view.findViewById(R.id.unitads);
                Banner startAppBanner = new Banner(ac);
                adContainer.addView(startAppBanner);
            } catch (Exception e) {
                e.getStackTrace();
            }
        } else if (getResources().getString(R.string.ads).toLowerCase().equals("3")) {
            try {
                LinearLayout adContainer = view.findViewById(R.id.unitads);
                AdView adViewfb = new AdView(ac, AdIds.FB_BANNER, com.facebook.ads.AdSize.BANNER_320_50);
                adContainer.addView(adViewfb);
                adViewfb.loadAd();
            } catch (Exception e) {
                e.getStackTrace();
            }
        }
        // Replacing the shared list discards images chosen earlier, for example when the home
        // drawer item recreates this fragment.
        MainActivity.imagesuri = new ArrayList<>();
        ChooseImage = view.findViewById(R.id.selectimage);
        CreatePDF = view.findViewById(R.id.pdfcreate);

        ChooseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        getImages(getActivity());
                    }
                };
                // Request code 1 here is the same code that onRequestPermissionsResult below
                // listens for.
                mPermission = new PermissionRequest(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, runnable, PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_RESULT);
                mPermission.request(getActivity());
            }
        });

        if (ContextCompat.checkSelfPermission(getActivity(),
                "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            permissionsGranted = true;
        }

        CreatePDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list means nothing was picked yet, so the user gets a toast instead of
                // FinalSetup.
                if (MainActivity.imagesuri.size() != 0) {
                    Intent mIntent = new Intent(getActivity(), FinalSetup.class);
                    getActivity().startActivity(mIntent);
                } else {
                    Toast.makeText(ac, "Please Select Image First!", Toast.LENGTH_SHORT).show();

                }
            }
        });
        return view;
    }

    private void getImages(final Activity activity) {
        AndroidImagePicker.getInstance().pickMulti(activity, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {

                // A null or empty pick adds nothing and shows no toast.
                if (items != null && items.size() > 0) {
                    for (int nPos = 0; nPos < items.size(); nPos++) {
                        File file = new File(items.get(nPos).path);
                        long fileSizeInBytes = file.length();
                        // File.length() is 0 both for empty files and for paths that do not exist,
                        // so both are skipped; duplicates are not filtered, so picking one image
                        // twice adds it twice.
                        if (fileSizeInBytes != 0) {
                            MainActivity.imagesuri.add(items.get(nPos).path);
                        }
                    }
                    // The count is the whole list size, not the number just added: two earlier
                    // images plus three new ones shows 5.
                    Toast.makeText(ac, MainActivity.imagesuri.size() + " Images added", Toast.LENGTH_LONG).show();
                }
            }

        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_WRITE_EXTERNAL_STORAGE_RESULT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionsGranted = true;
                    // A grant opens the picker straight away, so the user need not tap again.
                    getImages(getActivity());
                    Toast.makeText(ac, "Permissions Given!", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(ac, "Insufficient Permissions!", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }
}
