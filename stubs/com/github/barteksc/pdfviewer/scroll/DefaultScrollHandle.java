package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

/** Stand-in for the PDF viewer library (its renderer can't run here): a scroll handle that draws nothing. */
public class DefaultScrollHandle {
    /**
     * Keeps nothing and is no view, unlike the library's handle, which is a RelativeLayout.
     */
    public DefaultScrollHandle(Context context) {
    }
}
