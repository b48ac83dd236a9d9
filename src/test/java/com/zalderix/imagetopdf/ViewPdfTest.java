/*
 * Checks the pdfreader activity, which opens the document named by its "pdf" extra, and the route
 * a PDF sent by another app takes into it. The page count that PDFView reports proves which file
 * was read, so the test files get different page counts. The tests cover a plain path, a file URI,
 * a FileProvider URI and a media store URI. They also check the banner and the Up button, and that
 * Receive hands the PDF to the main activity, which opens the reader once.
 */
package com.zalderix.imagetopdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.ViewGroup;

import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

public class ViewPdfTest extends AppTest {
    private static pdfreader open(Intent intent) {
        return Robolectric.buildActivity(pdfreader.class, intent).setup().get();
    }

    /**
     * 0 when nothing was loaded, since PDFView starts with no pages.
     */
    private static int shown(pdfreader reader) {
        return ((PDFView) reader.findViewById(R.id.pdfView)).getPageCount();
    }

    private static int shown(String pdf) {
        return shown(open(new Intent().putExtra("pdf", pdf)));
    }

    /**
     * Writes the PDF where the app's FileProvider can give it a content URI.
     */
    private static File inAppFolder(String name, int pages) throws Exception {
        return pdf(new File(Environment.getExternalStorageDirectory(), "ImageToPDF/" + name), pages);
    }

    @Test
    public void readerLoadsPathsFileUrisAndContentUris() throws Exception {
        File two = inAppFolder("two.pdf", 2);
        File three = inAppFolder("three.pdf", 3);
        assertEquals(2, shown(two.getPath()));
        assertEquals(3, shown(Uri.fromFile(three).toString()));
        Context app = RuntimeEnvironment.getApplication();
        // A FileProvider content URI for the two-page file.
        assertEquals(2, shown(FileProvider.getUriForFile(app, "com.zalderix.imagetopdf.provider", two).toString()));
        // Media serves the path set here, so setting it before registering the provider lets the
        // reader reach three.pdf through a media store URI; 3 pages prove it did.
        Media.path = three.getPath();
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        assertEquals(3, shown("content://media/external/file/7"));
    }

    @Test
    public void readerShowsItsBannerAndUpCloses() {
        pdfreader reader = open(new Intent().putExtra("pdf", "/missing.pdf"));
        // A missing file still lets the reader start, with 0 pages.
        assertEquals(0, shown(reader));
        // The banner is the one view put into the ad frame.
        assertEquals(1, ((ViewGroup) reader.findViewById(R.id.unitads)).getChildCount());
        reader.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(reader.isFinishing());
    }

    @Test
    public void pdfFromAnotherAppOpensInTheReaderOnce() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(inAppFolder("two.pdf", 2)), "application/pdf");
        Context app = RuntimeEnvironment.getApplication();
        // The manifest routes a PDF view request from another app to Receive.
        assertEquals(Receive.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Receive receive = Robolectric.buildActivity(Receive.class, view).setup().get();
        // Receive finishes at once; the intent it started goes to the main activity, which then
        // starts the reader on the same two-page file.
        assertTrue(receive.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(receive)).setup().get();
        assertEquals(2, shown(open(next(main))));
        // A later start of the main activity starts nothing, so the PDF opens only once.
        assertNull(next(startMain()));
    }
}
