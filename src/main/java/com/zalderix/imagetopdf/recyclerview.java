/*
 * Fills files from the folder that FinalSetup.appFolder resolves, keeping only names ending in
 * .pdf. It sorts them newest first and shows each as a row with its name and modified time. files
 * is the adapter's only data: load clears it, refills it and notifies the adapter, and runs in
 * onCreate and again when dialog_rename reports through renameFromDialog. Each bind wires a row's
 * tap to pdfreader with the path in the "pdf" extra, and its buttons to the rename dialog and
 * FileUtils.shareFile.
 */
package com.zalderix.imagetopdf;

import a.FileUtils;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * Lists the PDFs of the app folder, newest first; a tap opens one, and each row offers rename and
 * share.
 */
public class recyclerview extends AppCompatActivity implements dialog_rename.OnCompleteListener {
    final ArrayList<arrayAdapter> files = new ArrayList<>();
    private final FilesAdapter adapter = new FilesAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        load();
    }

    void load() {
        files.clear();
        // listFiles returns null when the folder is missing or unreadable, and the list then stays
        // empty.
        File[] found = FinalSetup.appFolder(this).listFiles();
        if (found != null) {
            for (File file : found) {
                // The check ignores case, so Scan.PDF is listed; folders whose names end in .pdf
                // are skipped.
                if (file.isFile() && file.getName().toLowerCase().endsWith(".pdf")) {
                    files.add(new arrayAdapter(file.getAbsolutePath(), file.getName(), file.lastModified()));
                }
            }
        }
        Collections.sort(files, new Comparator<arrayAdapter>() {
            @Override
            public int compare(arrayAdapter a, arrayAdapter b) {
                // Comparing b before a sorts descending, so times 2000 and 1000 put 2000 first.
                return b.getLastModifed().compareTo(a.getLastModifed());
            }
        });
        // A full refresh, since rows may have gone, come or moved.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void renameFromDialog() {
        // Reloads from disk so both the new name and its place in the order show.
        load();
    }

    class FilesAdapter extends RecyclerView.Adapter<FilesAdapter.Row> {
        @Override
        public int getItemCount() {
            return files.size();
        }

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_file, parent, false));
        }

        @Override
        public void onBindViewHolder(Row row, int position) {
            arrayAdapter item = files.get(position);
            // Rows are recycled, so all three listeners are set again on every bind with this
            // position's path.
            final String path = item.getFilePath();
            row.title.setText(item.getTitle());
            // Formatted in the device's default locale.
            row.date.setText(DateFormat.getDateTimeInstance().format(new Date(item.getLastModifed())));
            row.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(recyclerview.this, pdfreader.class).putExtra("pdf", path));
                }
            });
            row.rename.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_rename.newInstance(path).show(getSupportFragmentManager(), "rename");
                }
            });
            row.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The file sits under appFolder, which must lie within the provider's roots or
                    // shareFile throws.
                    FileUtils.shareFile(path, recyclerview.this);
                }
            });
        }

        class Row extends RecyclerView.ViewHolder {
            final TextView title, date;
            final View rename, share;

            Row(View view) {
                super(view);
                title = view.findViewById(R.id.title);
                date = view.findViewById(R.id.date);
                rename = view.findViewById(R.id.rename);
                share = view.findViewById(R.id.share);
            }
        }
    }
}
