/*
 * Shows a RecyclerView list of ad entries described by JSON. The constructor and updateData read
 * up to five parallel arrays from the "ResultData" object. The link array sets the row count, and
 * each row takes its name, description, hide flag, image URL and click target from the same index
 * in the other arrays. Every bind configures the global ImageLoader and starts the image load,
 * passing a listener that fades an image in only the first time its URL finishes loading.
 */
package com.bramerel.collage.editor.freestyle;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for the app_ads_name string, the ImageLoader configuration and starting the view intent
     * when a row is tapped.
     */
    private final Context context;
    // Arrays missing from a response stay empty, so their rows bind with the reads caught below.
    private JSONArray appNames = new JSONArray();
    private JSONArray descriptions = new JSONArray();
    /**
     * Set to an empty array in the constructor before any parsing, so getItemCount returns 0 when
     * "ResultData" or "link" is absent.
     */
    private JSONArray links;
    private JSONArray images = new JSONArray();
    /**
     * Each entry is compared as a string with the app_ads_name resource to decide whether its row
     * is collapsed.
     */
    private JSONArray appHide = new JSONArray();

    /**
     * Caches the four views of one ads_cell row; topView is the area that takes the click.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView;
        ImageView thumbnailView;
        private TextView descView;
        RelativeLayout topView;

        AdViewHolder(View v) {
            super(v);

            nameView = v.findViewById(R.id.name);
            thumbnailView = v.findViewById(R.id.thumbnail);
            descView = v.findViewById(R.id.desc);
            topView = v.findViewById(R.id.topVIew);
        }
    }

    /**
     * jObject is dereferenced without a check, so it must not be null; a missing "ResultData" is
     * only printed, and the list then shows zero rows.
     */
    public AdsListAdapter(Context context, JSONObject jObject) {
        this.links = new JSONArray();
        JSONObject jResult = null;
        this.context = context;
        try {
            jResult = jObject.getJSONObject("ResultData");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (jResult != null) {
            try {
                // getJSONArray throws on a missing key rather than returning null, so the first
                // missing key ends this block and every later array stays empty.
                if (jResult.getJSONArray("link") != null) {
                    links = jResult.getJSONArray("link");
                }
                if (jResult.getJSONArray("appName") != null) {
                    appNames = jResult.getJSONArray("appName");
                }
                if (jResult.getJSONArray("image") != null) {
                    images = jResult.getJSONArray("image");
                }
                if (jResult.getJSONArray("desc") != null) {
                    descriptions = jResult.getJSONArray("desc");
                }
                if (jResult.getJSONArray("appHide") != null) {
                    appHide = jResult.getJSONArray("appHide");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Only the link array counts. If links has 5 entries and appNames has 3, rows 3 and 4 still
     * bind, and their name reads throw and are caught.
     */
    @Override
    public int getItemCount() {
        return links.length();
    }

    /**
     * viewType is ignored because getItemViewType returns 0 for every position, so every row uses
     * ads_cell.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View vg = LayoutInflater.from(parent.getContext()).inflate(R.layout.ads_cell, parent, false);

        return new AdViewHolder(vg);
    }

    /**
     * Parses like the constructor, but on a missing key the arrays before it are replaced and the
     * rest keep their old values, and notifyDataSetChanged is skipped. For example, if "desc" is
     * missing, links, appNames and images change, while descriptions and appHide stay the same.
     */
    public void updateData(JSONObject jObject) {
        JSONObject jResult = null;
        try {
            jResult = jObject.getJSONObject("ResultData");
        } catch (JSONException e) {
            e.printStackTrace();
        }


        if (jResult != null) {
            try {
                if (jResult.getJSONArray("link") != null) {
                    links = jResult.getJSONArray("link");
                }
                if (jResult.getJSONArray("appName") != null) {
                    appNames = jResult.getJSONArray("appName");
                }
                if (jResult.getJSONArray("image") != null) {
                    images = jResult.getJSONArray("image");
                }
                if (jResult.getJSONArray("desc") != null) {
                    descriptions = jResult.getJSONArray("desc");
                }
                if (jResult.getJSONArray("appHide") != null) {
                    appHide = jResult.getJSONArray("appHide");
                }
                this.notifyDataSetChanged();

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int type = getItemViewType(position);

        // The cast holds because onCreateViewHolder creates only AdViewHolder instances.
        AdViewHolder adHolder = (AdViewHolder) holder;
        // When the read throws, setText is never called, so a recycled row keeps the name from its
        // previous binding.
        try {
            // The position is read from holder.getAdapterPosition() instead of the position argument, and the click
            // handler below reads it the same way.
            adHolder.nameView.setText(appNames.get(holder.getAdapterPosition()).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }


        try {
            adHolder.descView.setText(descriptions.get(holder.getAdapterPosition()).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // A row whose appHide value equals the app_ads_name string is collapsed to zero size;
            // any other row gets back the visibility and size of the ads_cell layout.
            if (appHide.get(holder.getAdapterPosition()).toString().equals(context.getResources().getString(R.string.app_ads_name))) {
                holder.itemView.setVisibility(View.GONE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            } else {
                // Rows are recycled, so a holder that was collapsed to 0x0 for an earlier position
                // would stay invisible without this reset.
                holder.itemView.setVisibility(View.VISIBLE);
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // empty_photo is shown while loading, on failure and for an empty URI, and results are
        // cached in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.empty_photo)
                .showImageOnFail(R.drawable.empty_photo)

                .showImageForEmptyUri(R.drawable.empty_photo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

        // The disk cache limit is 100 * 1024 * 1024 = 104,857,600 bytes, and the memory cache
        // holds its bitmaps through weak references.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .memoryCache(new WeakMemoryCache())
                .diskCacheSize(100 * 1024 * 1024).build();
        ImageLoader.getInstance().init(config);


        try {
            // Passes the shared imageListener so that a completed load can trigger the one-time
            // fade.
            ImageLoader.getInstance().displayImage(images.get(holder.getAdapterPosition()).toString(),
                    adHolder.thumbnailView, options, imageListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The URL is read when the tap happens, not at bind time. A position outside the link
        // array throws JSONException, which is caught, and no activity starts.
        adHolder.topView.setOnClickListener(v -> {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links.get(holder.getAdapterPosition()).toString())));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Returns 0 for every position, so the adapter has a single row type.
     */
    @Override
    public int getItemViewType(int position) {

        return 0;
    }

    /**
     * loadedUrls is static, so it is shared by every listener and adapter instance and grows by
     * one entry for each distinct URI loaded. A URI fades in for 500 ms on its first completed
     * load only; later loads, such as a cached rebind, appear without animation.
     */
    private static class AdImageFadeListener extends SimpleImageLoadingListener {

        static final List<String> loadedUrls = Collections.synchronizedList(new LinkedList<>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean firstDisplay = !loadedUrls.contains(imageUri);
                if (firstDisplay) {
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    loadedUrls.add(imageUri);
                }
            }
        }
    }

    /**
     * Each adapter creates its own listener, but the set of already faded URLs is the static list
     * they all share.
     */
    private ImageLoadingListener imageListener = new AdImageFadeListener();
}
