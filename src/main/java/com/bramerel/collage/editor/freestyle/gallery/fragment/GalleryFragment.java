/*
 * Queries the media store for image ids and orientations, newest first, and shows them as a
 * four-column thumbnail grid. Taps toggle picks up to the count stored in preferences. The picked
 * list holds grid positions in tap order and indexes the two parallel lists of ids and
 * orientations. Done proceeds only when exactly that many are picked, then sends the matching ids
 * and orientations to the callback, which must be set through setCallback before close or done is
 * tapped.
 */
package com.bramerel.collage.editor.freestyle.gallery.fragment;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bramerel.collage.editor.freestyle.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's photos and lets the user pick as many as the chosen frame takes (preferences
 * "userInfo", key "counts"), in the order picked.
 */
public class GalleryFragment extends Fragment {

    public interface GalleryFragmentCallback {
        /**
         * The host receives parallel arrays in pick order; this screen passes false for
         * isScrapBook.
         */
        void onPhotosSelected(long[] imageIds, int[] orientations, boolean isScrapBook);

        void onGalleryClosed();
    }

    private GalleryFragmentCallback callback;
    /**
     * Parallel to orientations: index i in both lists is the same photo and the same grid
     * position.
     */
    private final List<Long> ids = new ArrayList<>();
    private final List<Integer> orientations = new ArrayList<>();
    /** Positions in the order they were picked. */
    final List<Integer> picked = new ArrayList<>();
    int count;

    public GalleryFragment() {
    }

    public void setCallback(GalleryFragmentCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_fragment, container, false);
        String counts = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("counts", "1");
        // Stored as a string, so a value that is not a number makes parseInt throw.
        count = Integer.parseInt(counts);
        ((TextView) view.findViewById(R.id.gallery_title)).setText("Select " + count + (count == 1 ? " photo" : " photos"));
        // Loaded before the adapter is attached, so the grid starts with the full list.
        loadPhotos();

        RecyclerView grid = view.findViewById(R.id.gallery_grid);
        grid.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        grid.setAdapter(new PhotoAdapter());

        view.findViewById(R.id.gallery_close).setOnClickListener(v -> callback.onGalleryClosed());
        view.findViewById(R.id.gallery_done).setOnClickListener(v -> {
            // Requires exactly count picks; fewer shows the toast and stays on this screen.
            if (picked.size() != count) {
                Toast.makeText(getActivity(), "Select " + count + " photos", Toast.LENGTH_SHORT).show();
                return;
            }
            long[] pickedIds = new long[count];
            int[] pickedOrientations = new int[count];
            for (int i = 0; i < count; i++) {
                // Picks [5, 2] give the ids at positions 5 then 2, preserving tap order.
                pickedIds[i] = ids.get(picked.get(i));
                pickedOrientations[i] = orientations.get(picked.get(i));
            }
            callback.onPhotosSelected(pickedIds, pickedOrientations, false);
        });
        return view;
    }

    private void loadPhotos() {
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION};
        try (Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A null cursor leaves the lists empty and gives an empty grid.
            while (cursor != null && cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
                orientations.add(cursor.getInt(1));
            }
        }
    }

    class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {
        /**
         * Thumbnails are decoded at 160 x 160 to keep the grid light.
         */
        private final RequestOptions thumbnail = new RequestOptions().override(160, 160);

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.itemview, parent, false));
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.toString(ids.get(position)));
            Glide.with(getActivity()).load(uri).apply(thumbnail).into(holder.image);
            boolean selected = picked.contains(position);
            // A picked photo is framed in the accent colour.
            holder.image.setPadding(selected ? 8 : 0, selected ? 8 : 0, selected ? 8 : 0, selected ? 8 : 0);
            holder.image.setBackgroundColor(selected ? getResources().getColor(R.color.colorAccent) : Color.TRANSPARENT);
            holder.image.setOnClickListener(v -> {
                if (picked.contains(position)) {
                    // Boxing makes remove drop the value, not the element at that index.
                    picked.remove(Integer.valueOf(position));
                } else if (picked.size() < count) {
                    picked.add(position);
                }
                // Rebinds every item so frames and listeners match the new pick list.
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            return ids.size();
        }

        class PhotoHolder extends RecyclerView.ViewHolder {
            final ImageView image;

            PhotoHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.img);
            }
        }
    }
}
