package com.pizidea.imagepicker.bean;

/** Stand-in for the image picker library (not served here): one picked image file. */
public class ImageItem {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
