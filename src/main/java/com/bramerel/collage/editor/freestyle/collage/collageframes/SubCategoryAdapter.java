package com.bramerel.collage.editor.freestyle.collage.collageframes;

import android.app.Activity;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bramerel.collage.editor.freestyle.R;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.SubCategoryViewHolder> {

    private int thumbnailSize;
    Activity activity;
    String[] files;
    String categoryName;
    private RequestOptions requestOptions;

    SubCategoryAdapter(Activity activity, String categoryName, String[] files) {
        // Disk caching is switched off for these thumbnail loads.
        requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).f();
        requestOptions = requestOptions.override(thumbnailSize, thumbnailSize).e();
        this.activity = activity;
        this.files = files;
        this.categoryName = categoryName;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    }

    @Override
    public SubCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View itemView = layoutInflater.inflate(R.layout.collage_sub_cell, parent, false);
        return new SubCategoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SubCategoryViewHolder holder, int position) {

        // The URI points into the APK assets, the same folder tree the list activity reads with
        // AssetManager.list. The category name and file name must therefore match the asset folder
        // and file exactly.
        Glide.with(activity).load(Uri.parse("file:///android_asset/gridItems/" +
                categoryName + "/" + files[position])).apply(requestOptions).into(holder.image);
        // A new listener on every bind captures this adapter and the bound position. A recycled
        // holder therefore clicks through to files[position] of its current row, not of an earlier
        // one.
        holder.container.setOnClickListener(new GridItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return files.length;
    }

    /**
     * Holds the thumbnail image and the clickable container from collage_sub_cell, each looked up
     * once per inflated view.
     */
    class SubCategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        RelativeLayout container;

        SubCategoryViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.categoryimg);
            container = itemView.findViewById(R.id.mainLyt);
        }
    }
}
