/*
 * Builds a two-column grid from MainActivity's static imagesuri, numbered from 1, and on the
 * create button turns that list into a PDF named by the user. create reads the shared list when
 * clicked, not a copy taken in onCreate, so images removed from the grid meanwhile are left out.
 * It checks for images before the name, makes the folder, then writes the file through writePdf.
 * Any failure deletes the file; on success the file is scanned into the media store and
 * dialogfinish opens with its path and title.
 */
package com.zalderix.imagetopdf;

import a.FileUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the picked images in a grid and writes them, one page each, to a PDF in the app folder.
 */
public class FinalSetup extends AppCompatActivity {
    EditText name;

    /** The folder MainActivity stores under pref_dir, else external storage plus foldername. */
    static File appFolder(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getString(R.string.pref_appname), MODE_PRIVATE);
        // The default is used only when nothing is stored under pref_dir; the folder is not
        // created here.
        return new File(preferences.getString(context.getString(R.string.pref_dir),
                Environment.getExternalStorageDirectory() + File.separator + context.getString(R.string.foldername)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_setup);
        ArrayList<mapo> items = new ArrayList<>();
        for (int i = 0; i < MainActivity.imagesuri.size(); i++) {
            items.add(new mapo(MainActivity.imagesuri.get(i), String.valueOf(i + 1), true));
        }
        RecyclerView grid = findViewById(R.id.grid);
        grid.setLayoutManager(new GridLayoutManager(this, 2));
        grid.setAdapter(new adapterGrideList(this, items));
        name = findViewById(R.id.pdf_name);
        findViewById(R.id.create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                create();
            }
        });
    }

    void create() {
        // Trimmed, so "  " counts as empty and " album " makes album.pdf.
        String title = name.getText().toString().trim();
        if (MainActivity.imagesuri.isEmpty()) {
            Toast.makeText(this, "Please Select Image First!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (title.isEmpty()) {
            Toast.makeText(this, "Please enter a name for the PDF", Toast.LENGTH_SHORT).show();
            return;
        }
        File folder = appFolder(this);
        // If mkdirs fails, the FileOutputStream in writePdf throws and the catch path below runs.
        folder.mkdirs();
        // An existing file of the same name is overwritten.
        File pdf = new File(folder, title + ".pdf");
        try {
            writePdf(MainActivity.imagesuri, pdf);
        } catch (Exception e) {
            // Removes the partial file so it doesn't show up among the folder's PDFs.
            pdf.delete();
            Toast.makeText(this, "Sorry, the PDF could not be made.", Toast.LENGTH_LONG).show();
            return;
        }
        FileUtils.scanFile(pdf, this);
        dialogfinish.newInstance(pdf.getAbsolutePath(), title).show(getSupportFragmentManager(), "dialogfinish");
    }

    /** One page per image, in the list's order, each page the size of its image. */
    static void writePdf(List<String> images, File pdf) throws Exception {
        Document document = new Document();
        // Zero margins let an image placed at 0,0 fill its page exactly.
        document.setMargins(0, 0, 0, 0);
        PdfWriter.getInstance(document, new FileOutputStream(pdf));
        try {
            for (String path : images) {
                Image image = Image.getInstance(path);
                // The size applies to the next page started, so it is set before open or newPage;
                // each page matches its own image's width and height.
                document.setPageSize(new Rectangle(image.getWidth(), image.getHeight()));
                // The first image opens the document, which starts page one, and each later image
                // starts a new page. An empty list never opens the document; create refuses that
                // case before calling here.
                if (document.isOpen()) {
                    document.newPage();
                } else {
                    document.open();
                }
                image.setAbsolutePosition(0, 0);
                document.add(image);
            }
        } finally {
            // Runs even when an image fails to load, so the document is closed before create
            // deletes the file.
            document.close();
        }
    }
}
