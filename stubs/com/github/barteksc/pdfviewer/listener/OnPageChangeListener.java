package com.github.barteksc.pdfviewer.listener;

/** Stand-in for the PDF viewer library (its renderer can't run here): told the current page. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
