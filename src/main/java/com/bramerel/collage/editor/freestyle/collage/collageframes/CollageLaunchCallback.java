/*
 * Connects a GalleryFragment to the collage editor. When photos are picked, it starts
 * CollageActivity with the image ids, their orientations and the scrapbook flag as extras. When
 * the gallery closes, it removes the fragment from the host activity in a new transaction.
 */
package com.bramerel.collage.editor.freestyle.collage.collageframes;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.bramerel.collage.editor.freestyle.collage.collageactivity.CollageActivity;
import com.bramerel.collage.editor.freestyle.gallery.fragment.GalleryFragment;

final class CollageLaunchCallback implements GalleryFragment.GalleryFragmentCallback {
    final FragmentActivity activity;
    final GalleryFragment fragment;

    CollageLaunchCallback(FragmentActivity activity, GalleryFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onPhotosSelected(long[] imageIds, int[] orientations, boolean isScrapBook) {
        Intent intent = new Intent(activity, CollageActivity.class);
        // The keys are plain strings, so any reader of this intent has to use the same spellings.
        // The two arrays are passed as given, so entry i of the orientations belongs to entry i of
        // the ids.
        intent.putExtra("photo_id_list", imageIds);
        intent.putExtra("photo_orientation_list", orientations);
        intent.putExtra("is_scrap_book", isScrapBook);
        activity.startActivity(intent);
    }

    @Override
    public void onGalleryClosed() {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }
}
