package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.lowagie.text.pdf.PdfReader;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the PDF viewer library, whose renderer is native code that can't load here. load()
 * reads the document and counts its pages with OpenPDF; it draws nothing.
 */
public class PDFView extends View {
    private int pageCount;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromFile(final File file) {
        return new Configurator() {
            @Override
            InputStream open() throws IOException {
                return new FileInputStream(file);
            }
        };
    }

    public Configurator fromUri(final Uri uri) {
        return new Configurator() {
            @Override
            InputStream open() throws IOException {
                return getContext().getContentResolver().openInputStream(uri);
            }
        };
    }

    public int getPageCount() {
        return pageCount;
    }

    public abstract class Configurator {
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;

        abstract InputStream open() throws IOException;

        public Configurator defaultPage(int defaultPage) {
            this.defaultPage = defaultPage;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.onPageChangeListener = listener;
            return this;
        }

        /**
         * Ignored here, as nothing is drawn; the library uses the flag to render annotations.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle scrollHandle) {
            return this;
        }

        public void load() {
            // Runs synchronously, so both listeners fire before load returns; the library decodes
            // on a background task and calls them later.
            try (InputStream in = open()) {
                PdfReader reader = new PdfReader(in);
                pageCount = reader.getNumberOfPages();
                reader.close();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read the document", e);
            }
            if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(pageCount);
            if (onPageChangeListener != null) onPageChangeListener.onPageChanged(defaultPage, pageCount);
        }
    }
}
