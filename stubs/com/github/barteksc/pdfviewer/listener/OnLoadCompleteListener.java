package com.github.barteksc.pdfviewer.listener;

/** Stand-in for the PDF viewer library (its renderer can't run here): told the page count. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
