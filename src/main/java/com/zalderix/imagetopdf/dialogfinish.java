/*
 * Shown once a PDF has been made, with the file's title and buttons to close, share or open it.
 * newInstance stores the path and title in the arguments, and onCreateDialog drops the title bar
 * and stops a touch outside from closing the dialog. onCreateView reads the arguments, advances
 * the interstitial-ad counter shared through MainActivity and wires the buttons. onStart stretches
 * the window to full width. Open tries the in-app pdfreader first and falls back to a system
 * chooser.
 */
package com.zalderix.imagetopdf;

import a.FileUtils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.File;

public class dialogfinish extends DialogFragment {
    TextView Heading;
    Button Cancle, Share, openButton;
    /**
     * titleos keeps "UNknown" only when the arguments lack "path"; with a path but no title,
     * getString gives null.
     */
    String path, titleos = "UNknown";

    public static dialogfinish newInstance(String filepath, String title) {
        Bundle arg = new Bundle();
        arg.putString("path", filepath);
        arg.putString("title", title);
        dialogfinish dialog = new dialogfinish();
        dialog.setArguments(arg);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        try {
            // Requested here, before the dialog's content is set, because a window feature cannot
            // be requested after that.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.getMessage();
        }
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfinish, container);
        if (getArguments()!=null && getArguments().containsKey("path")){
            path=getArguments().getString("path");
            titleos=getArguments().getString("title");
        }
        // The ads resource picks a network: "1" mInterstitialAd, "2" the StartApp SDK, "3"
        // interstitialAdFB. Each opening raises counter until it equals adsInterDisplay. Then a
        // loaded ad is shown and counter reset to 0, or a load is started and counter left as is,
        // so the next opening tries again. With adsInterDisplay 3, openings one to three take
        // counter from 0 to 3, and the fourth shows the ad.
        if (getResources().getString(R.string.ads).toLowerCase().equals("1")) {
            if (MainActivity.counter == MainActivity.adsInterDisplay) {
                if (MainActivity.mInterstitialAd.isLoaded()) {
                    MainActivity.counter=0;
                    MainActivity.mInterstitialAd.show();
                } else {
                    MainActivity.requestNewInterstitial();
                }
            } else MainActivity.counter++;

        } else if (getResources().getString(R.string.ads).toLowerCase().equals("2")) {
            if (MainActivity.counter == MainActivity.adsInterDisplay) {
                if (MainActivity.startAppAd.isReady()) {
                    MainActivity.counter=0;
                    MainActivity.startAppAd.showAd();
                } else {
                    MainActivity.startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
                }
            } else MainActivity.counter++;

        } else if (getResources().getString(R.string.ads).toLowerCase().equals("3")) {
            if (MainActivity.counter == MainActivity.adsInterDisplay) {
                if(MainActivity.interstitialAdFB.isAdLoaded()){
                    MainActivity.counter=0;
                    MainActivity.interstitialAdFB.show();
                }else{
                    MainActivity.interstitialAdFB.loadAd();
                }
            } else MainActivity.counter++;

        }


        Heading = view.findViewById(R.id.title);
        Cancle = view.findViewById(R.id.cancel);
        Share = view.findViewById(R.id.share);
        openButton = view.findViewById(R.id.open);
        Heading.setText(titleos);
        Cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        Share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FileUtils.shareFile(path, getActivity());
            }
        });
        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdfGenerated();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            try {
                // Set in onStart, once the dialog window exists, so the width holds when the
                // dialog is shown.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    void pdfGenerated() {
        try {
            File file=new File(path);
            try{
                    // The in-app reader gets the raw path under the "pdf" extra.
                    Intent intent = new Intent(getActivity(), pdfreader.class);
                    intent.putExtra("pdf", path);
                    startActivity(intent);
            }catch (Exception e){
                Intent target = new Intent(Intent.ACTION_VIEW);
                // On Android N and later a file URI given to another app throws, so a FileProvider
                // content URI under the "<package>.provider" authority is used.
                Uri uriPath =Build.VERSION.SDK_INT>=Build.VERSION_CODES.N?FileProvider.getUriForFile(getActivity(),getActivity().
                        getPackageName()+".provider",file):Uri.fromFile(file);
                target.setDataAndType(uriPath, "application/pdf");
                target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                // The read grant lets whichever app is chosen open that content URI.
                target.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Intent intent = Intent.createChooser(target, "Open File");
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(),
                    "No app to read PDF File",
                    Toast.LENGTH_LONG).show();
        }
    }
}
