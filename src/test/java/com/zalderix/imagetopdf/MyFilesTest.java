/*
 * Drives the My Files screen under Robolectric. Tests write PDFs and other files into the
 * ImageToPDF folder of external storage, then open the list through the main activity's navigation
 * drawer, as a user would. They click rows, the share and rename buttons, and the rename dialog.
 * openMyFiles builds the recyclerview activity from the intent the main activity started and idles
 * the looper, so rows exist before row and title read them by adapter position. rename expects the
 * dialog tagged "rename" to be queued; it fills the dialog's text field, confirms, and idles again
 * so the list reloads.
 */
package com.zalderix.imagetopdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class MyFilesTest extends AppTest {
    /**
     * The folder the list reads from; the open and share checks expect paths and URIs under it.
     */
    private static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "ImageToPDF");
    }

    private static recyclerview openMyFiles() {
        MainActivity main = startMain();
        NavigationView nav = main.findViewById(R.id.nav_view);
        main.onNavigationItemSelected(nav.getMenu().findItem(R.id.myfiles));
        // Started with the intent that next takes from the main activity, so the screen gets
        // whatever extras the app passed.
        recyclerview files = Robolectric.buildActivity(recyclerview.class, next(main)).setup().get();
        idle();
        return files;
    }

    private static View row(recyclerview files, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and
        // that ends here in a NullPointerException, so ask only for rows the list holds.
        return ((RecyclerView) files.findViewById(R.id.list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(recyclerview files, int position) {
        return ((TextView) row(files, position).findViewById(R.id.title)).getText().toString();
    }

    private static void rename(recyclerview files, String name) {
        // Lets the pending fragment transaction run, so findFragmentByTag finds the dialog that
        // the rename button or show() queued.
        idle();
        DialogFragment fragment = (DialogFragment) files.getSupportFragmentManager().findFragmentByTag("rename");
        // The text field is the first child of the dialog's custom view frame.
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the rename and the list reload finish before the caller reads rows.
        idle();
    }

    @Test
    public void myFilesListsPdfsNewestFirstAndOpensAndSharesThem() throws Exception {
        File report = pdf(new File(folder(), "report.pdf"), 1);
        // Ages report by one minute so notes is surely newer; newest first then puts notes at 0
        // and report at 1.
        report.setLastModified(report.lastModified() - 60_000);
        File notes = pdf(new File(folder(), "notes.pdf"), 1);
        // Not a PDF, so the list holds 2 rows, not 3.
        new File(folder(), "notes.txt").createNewFile();
        recyclerview files = openMyFiles();
        assertEquals(2, ((RecyclerView) files.findViewById(R.id.list)).getAdapter().getItemCount());
        assertEquals("notes.pdf", title(files, 0));
        assertEquals("report.pdf", title(files, 1));

        row(files, 1).performClick();
        assertEquals(report.getPath(), next(files).getStringExtra("pdf"));
        row(files, 0).findViewById(R.id.share).performClick();
        // The started intent wraps the send intent under EXTRA_INTENT, as a chooser does.
        Intent send = next(files).getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream is a content URI of the app's provider, built from the authority, the
        // "external" path name, the folder, then the file name.
        assertEquals("content://com.zalderix.imagetopdf.provider/external/ImageToPDF/" + notes.getName(),
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void renameKeepsTheExtensionTellsTheMediaStoreAndReloads() throws Exception {
        File report = pdf(new File(folder(), "report.pdf"), 1);
        // Registers Media under the media store authority, so the app's media store calls reach it
        // and Media.dropped records the removed path.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        recyclerview files = openMyFiles();
        row(files, 0).findViewById(R.id.rename).performClick();
        // The typed name has no extension; the app adds .pdf, giving final.pdf.
        rename(files, "final");
        File renamed = new File(folder(), "final.pdf");
        assertTrue(renamed.exists());
        assertFalse(report.exists());
        assertEquals("final.pdf", title(files, 0));
        assertTrue(Media.dropped.contains(report.getPath()));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(renamed.getPath()));
    }

    @Test
    public void unchangedNameOrNameWithoutDotIsRefused() throws Exception {
        File report = pdf(new File(folder(), "report.pdf"), 1);
        recyclerview files = openMyFiles();
        row(files, 0).findViewById(R.id.rename).performClick();
        // This is the file's current base name, so the rename is refused with a toast and the file
        // stays.
        rename(files, "report");
        assertEquals("Sorry we aren't able to rename your file.", ShadowToast.getTextOfLatestToast());
        assertTrue(report.exists());

        File noDot = new File(folder(), "nodot");
        noDot.createNewFile();
        // Clears the earlier toast so the next assertion sees only the one from this rename.
        ShadowToast.reset();
        // The list shows only PDFs, so this file has no row; the dialog is shown directly for its
        // path, under the tag that rename looks for.
        dialog_rename.newInstance(noDot.getPath()).show(files.getSupportFragmentManager(), "rename");
        rename(files, "other");
        assertEquals("Sorry we aren't able to rename your file.", ShadowToast.getTextOfLatestToast());
        assertTrue(noDot.exists());
    }
}
