/*
 * Asks the user for a new file name and renames the file in its folder, keeping its extension.
 * newInstance puts the path in the arguments, and onAttach takes the host activity as the
 * OnCompleteListener. onCreateDialog splits the last path segment into name and extension and
 * prefills the text box with the name. On Change the file is renamed, FileUtils updates the old
 * and new entries, and the listener's renameFromDialog is called, with each failure reported by a
 * toast.
 */
package com.zalderix.imagetopdf;

import a.FileUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.File;

public class dialog_rename extends DialogFragment {
    /**
     * Stays null if the host activity does not implement OnCompleteListener, since onAttach
     * catches the failed cast.
     */
    private OnCompleteListener mListener;
    /**
     * An extension of "emptyorerror" marks a file name that could not be split.
     */
    String extension="",filepath="",name="",split="";

    public static dialog_rename newInstance(String filepath){
        dialog_rename dialog = new dialog_rename();
        Bundle args = new Bundle();
        args.putString("filepath", filepath);
        dialog.setArguments(args);
        return dialog;
    }
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        if (activity instanceof Activity){
            Activity act=(Activity) activity;
            try{
                mListener = (OnCompleteListener) act;
            }catch (ClassCastException e) {
                try {
                    throw new ClassCastException(act.toString() + " must implement OnCompleteListener");
                }catch (Exception f){ }
            }
        }
    }
    public Dialog onCreateDialog(Bundle savedInstanceState){
        final EditText input = new EditText(getActivity());
        input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        filepath=getArguments().getString("filepath");
        // The pattern matches the text after the last slash, so "/x/scan.pdf" gives "scan.pdf".
        split= FileUtils.matchPattern(filepath,"([^/]+$)");
        try{
            // For "scan.pdf" the last dot is at index 4, giving extension "pdf" and name "scan".
            // With no dot the index is -1, so substring(0, -1) throws and the marker is set
            // instead.
            extension=split.substring(split.lastIndexOf(".")+1);
            name=split.substring(0,split.lastIndexOf("."));
        }catch (Exception e){
            extension="emptyorerror";
            name="";
        }
        input.setText(name);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Change Name :");
        builder.setView(input);
        builder.setPositiveButton("Change", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try{
                    // The rename is refused when splitting failed or the name was left unchanged.
                    if(extension.equals("emptyorerror")||name.equals(input.getText().toString()))
                        Toast.makeText(getActivity(),"Sorry we aren't able to rename your file.",Toast.LENGTH_LONG).show();
                    else{
                        File a=new File(filepath);
                        // Strips the segment from the path and appends the new name, so
                        // "/x/scan.pdf" renamed to "doc" becomes "/x/doc.pdf".
                        File b=new File(filepath.replace(split,"")+(input.getText().toString()+"."+extension));
                        if(!a.renameTo(b))
                            Toast.makeText(getActivity(),"There is a problem to rename your file. please try again!",Toast
                                    .LENGTH_LONG).show();
                        else{
                        Toast.makeText(getActivity(),"Renamed Successful.",Toast.LENGTH_SHORT).show();
                    // Reached only after a successful rename: the old path is refreshed and the
                    // new file scanned before the listener is notified.
                    FileUtils.refreshFile(a,getActivity());
                    FileUtils.scanFile(b,getActivity());
                        mListener.renameFromDialog();
                        }
                    }
                }catch (Exception e)
                {
                    Toast.makeText(getActivity(),"There is a problem to rename your file. please try again!",Toast
                            .LENGTH_LONG).show();
                }
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        return builder.create();
    }
    public interface OnCompleteListener {
        public abstract void renameFromDialog();
    }
}
