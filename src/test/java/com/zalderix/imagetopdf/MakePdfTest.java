/*
 * Robolectric tests of the path from MainActivity's create button to a finished PDF.
 * openFinalSetup fills MainActivity.imagesuri with real image files, clicks pdfcreate and starts
 * FinalSetup from the intent that click produced. create types a name, clicks create and returns
 * where the PDF should be, while cell and finished reach views in the grid and in the dialogfinish
 * fragment. PDFs are read back to count their pages.
 */
package com.zalderix.imagetopdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

public class MakePdfTest extends AppTest {
    private static FinalSetup openFinalSetup(File... images) {
        MainActivity main = startMain();
        // imagesuri is static, so the paths added here are what FinalSetup's grid and create read.
        for (File image : images) MainActivity.imagesuri.add(image.getPath());
        main.findViewById(R.id.pdfcreate).performClick();
        FinalSetup setup = Robolectric.buildActivity(FinalSetup.class, next(main)).setup().get();
        // Lets the grid lay out, so view holders exist for cell.
        idle();
        return setup;
    }

    private static View cell(FinalSetup setup, int position, int id) {
        RecyclerView grid = setup.findViewById(R.id.grid);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // ends in a NullPointerException.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static File create(FinalSetup setup, String name) {
        ((EditText) setup.findViewById(R.id.pdf_name)).setText(name);
        setup.findViewById(R.id.create).performClick();
        idle();
        // The path is built whether or not anything was written, so callers check exists or the
        // page count.
        return new File(FinalSetup.appFolder(setup), name + ".pdf");
    }

    private static View finished(FinalSetup setup, int id) {
        // Fails with a NullPointerException once the dialog has been dismissed.
        return setup.getSupportFragmentManager().findFragmentByTag("dialogfinish").getView().findViewById(id);
    }

    @Test
    public void createWritesOnePagePerImageAndShowsTheFinishedDialog() throws Exception {
        // A 40 by 30 JPEG and a 30 by 40 PNG give one of each format and orientation.
        FinalSetup setup = openFinalSetup(picture("a.jpg", 40, 30), picture("b.png", 30, 40));
        assertEquals("1", ((TextView) cell(setup, 0, R.id.number)).getText());
        assertEquals("2", ((TextView) cell(setup, 1, R.id.number)).getText());
        File pdf = create(setup, "album");
        // One page per image.
        assertEquals(2, pages(pdf));
        assertEquals("album", ((TextView) finished(setup, R.id.title)).getText());
    }

    @Test
    public void trashRemovesTheImageFromGridAndList() throws Exception {
        File png = picture("b.png", 30, 40);
        FinalSetup setup = openFinalSetup(picture("a.jpg", 40, 30), png);
        cell(setup, 0, R.id.delete).performClick();
        idle();
        // Trash changed the shared static list itself, leaving only the PNG, and the grid shrank
        // with it.
        assertEquals(Arrays.asList(png.getPath()), MainActivity.imagesuri);
        assertEquals(1, ((RecyclerView) setup.findViewById(R.id.grid)).getAdapter().getItemCount());
        assertEquals(1, pages(create(setup, "one")));
    }

    @Test
    public void nothingIsWrittenWithoutImagesOrName() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.pdfcreate).performClick();
        // With no images the click only shows a toast and starts nothing.
        assertEquals("Please Select Image First!", ShadowToast.getTextOfLatestToast());
        assertNull(next(main));

        FinalSetup setup = openFinalSetup(picture("a.jpg", 40, 30));
        // A single space trims to empty, so the name check refuses it.
        create(setup, " ");
        assertEquals("Please enter a name for the PDF", ShadowToast.getTextOfLatestToast());
        // The folder exists from the first start and holds no file.
        assertEquals(0, FinalSetup.appFolder(setup).list().length);
        cell(setup, 0, R.id.delete).performClick();
        idle();
        // With the last image gone, the image check fires before the name is looked at.
        assertFalse(create(setup, "none").exists());
        assertEquals("Please Select Image First!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishedDialogPacesTheAdAndOpensSharesAndCloses() throws Exception {
        FinalSetup setup = openFinalSetup(picture("a.jpg", 40, 30));
        // Sets the counter to the threshold, adsInterDisplay.
        MainActivity.counter = MainActivity.adsInterDisplay;
        File pdf = create(setup, "album");
        // A create at the threshold resets the counter to 0, and the later create raises it to 1.
        assertEquals(0, MainActivity.counter);

        finished(setup, R.id.open).performClick();
        Intent open = next(setup);
        assertEquals(pdfreader.class.getName(), open.getComponent().getClassName());
        assertEquals(pdf.getPath(), open.getStringExtra("pdf"));

        finished(setup, R.id.share).performClick();
        Intent send = next(setup).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        // The authority is the package name plus .provider, and the path runs through the provider
        // root named external to the ImageToPDF folder.
        assertEquals("content://com.zalderix.imagetopdf.provider/external/ImageToPDF/" + pdf.getName(),
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());

        // Cancel removes the dialog fragment.
        finished(setup, R.id.cancel).performClick();
        idle();
        assertNull(setup.getSupportFragmentManager().findFragmentByTag("dialogfinish"));
        create(setup, "again");
        assertEquals(1, MainActivity.counter);
    }
}
