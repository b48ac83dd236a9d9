package com.pizidea.imagepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;

import com.pizidea.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the image picker library (not served here): offers the image files of the shared
 * Pictures folder in a multiple-choice dialog and hands the chosen ones to the listener. No camera.
 */
public class AndroidImagePicker {
    private static final AndroidImagePicker INSTANCE = new AndroidImagePicker();

    public interface OnImagePickCompleteListener {
        void onImagePickComplete(List<ImageItem> items);
    }

    public static AndroidImagePicker getInstance() {
        return INSTANCE;
    }

    public void pickMulti(Activity activity, boolean showCamera, final OnImagePickCompleteListener listener) {
        final List<File> images = new ArrayList<>();
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|bmp|webp)")) {
                    images.add(file);
                }
            }
        }
        String[] names = new String[images.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = images.get(i).getName();
        }
        final boolean[] chosen = new boolean[names.length];
        new AlertDialog.Builder(activity)
                .setTitle("Pictures")
                .setMultiChoiceItems(names, chosen, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        chosen[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<ImageItem> items = new ArrayList<>();
                        for (int i = 0; i < chosen.length; i++) {
                            if (chosen[i]) items.add(new ImageItem(images.get(i).getAbsolutePath()));
                        }
                        listener.onImagePickComplete(items);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
