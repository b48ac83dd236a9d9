/*
 * Shows a grid of image cells built from a list of mapo entries, each with a picture, a number
 * label and an optional delete button. onCreateViewHolder inflates grid_view, and onBindViewHolder
 * fills a cell from the entry at its position. The holder's click handler removes an entry at one
 * index from both this list and MainActivity.imagesuri, so the two lists must be kept in the same
 * order.
 */
package com.zalderix.imagetopdf;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class adapterGrideList extends RecyclerView.Adapter<adapterGrideList.ViewHolder> {
    /**
     * Held by reference, so a removal through the delete button also changes the list the caller
     * passed in.
     */
    ArrayList<mapo> collec;
    private Activity activity;

    public adapterGrideList(Activity pActivity, ArrayList<mapo> collect) {
        this.collec=collect;
        this.activity = pActivity;
    }
    @Override
    public int getItemCount() {
        return collec.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final mapo singlehodler=collec.get(position);
        // If the Picasso call throws, the image is set straight from a file URI for the same path
        // instead.
        try{
            Picasso
                    .with(activity)
                    .load(new File(singlehodler.getImage()))
                    .into(holder.Picture);
        }catch (Exception e){
            holder.Picture.setImageURI(Uri.fromFile(new File(singlehodler.getImage())));
        }
        holder.Digit.setText(singlehodler.getNumber());
        // GONE rather than INVISIBLE, so a hidden button takes no space in the cell.
        if(singlehodler.getDelete()){
            holder.Trash.setVisibility(View.VISIBLE);
        }else{
            holder.Trash.setVisibility(View.GONE);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.grid_view, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView Picture;
        private TextView Digit;
        private ImageButton Trash;
        public ViewHolder(View itemView) {
            super(itemView);
            Picture = itemView.findViewById(R.id.image);
            Digit = itemView.findViewById(R.id.number);
            Trash = itemView.findViewById(R.id.delete);
            Trash.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
            if (v.getId()==R.id.delete){
                // The holder's current position, which can differ from its bind-time position
                // after earlier removals.
                int position = getAdapterPosition();
                collec.remove(position);
                MainActivity.imagesuri.remove(position);
                notifyItemRemoved(position);
                // Rebinds the rows that moved up one place after the removal.
                notifyItemRangeChanged(position, collec.size());
            }
        }
    }
}
