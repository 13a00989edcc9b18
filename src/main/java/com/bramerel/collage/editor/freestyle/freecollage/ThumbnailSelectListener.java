/*
 * Handles a tap on a filter thumbnail. It shows an interstitial, scrolls the filter strip, records
 * the index in collageAppUtils.selectedFilterIndex, calls applyEffectByName with
 * filterNames[position], and redraws the static selectedImageView from cropBitmap. Two passes can
 * run: the first only when the tapped item is neither the first nor the second visible one, and
 * the second on every tap. The second pass's bitmap is the one left on screen. Exceptions in
 * either pass are caught and dropped, so a failure leaves the image as it was at that point.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import com.bramerel.collage.editor.freestyle.collageAppUtils;

import android.view.View;

class ThumbnailSelectListener implements View.OnClickListener {

    final freeEditActivity.FilterAdapter adapter;
    final int position;

    ThumbnailSelectListener(freeEditActivity.FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showInterstitialAd();

        // The visible range of the filter strip decides whether the first pass runs and where it
        // scrolls.
        int firstVisible = adapter.activity.layoutManager.findFirstVisibleItemPosition();
        int lastVisible = adapter.activity.layoutManager.findLastVisibleItemPosition();

        if (position != firstVisible) {
            if (position != firstVisible + 1) {
                try {
                    // Tapping the last or second-to-last visible item scrolls to position + 1 to
                    // bring the next filter into view. Example: with items 4 to 9 visible, tapping
                    // 8 or 9 scrolls to 9 or 10.
                    if (position == lastVisible) {
                        adapter.activity.imageFilterRecycler.smoothScrollToPosition(position + 1);
                    } else {
                        if (position == lastVisible - 1) {
                            adapter.activity.imageFilterRecycler.smoothScrollToPosition(position + 1);
                        }
                    }
                    collageAppUtils.selectedFilterIndex = position;
                    adapter.activity.applyEffectByName(adapter.activity.filterNames[position]);
                    // The image is cleared before the new bitmap is set. If cropBitmap is null, it
                    // stays cleared.
                    freeEditActivity.selectedImageView.setImageBitmap(null);
                    // In this pass, a non-zero position shows cropBitmap as it is, and position 0
                    // shows it run through gpuImage.
                    if (position != 0) {
                        if (freeEditActivity.cropBitmap != null) {
                            freeEditActivity.selectedImageView.setImageBitmap(freeEditActivity.cropBitmap);
                        }
                    } else {
                        if (freeEditActivity.cropBitmap != null) {
                            freeEditActivity.selectedImageView.setImageBitmap(adapter.activity.gpuImage
                                    .getBitmapWithFilterApplied(freeEditActivity.cropBitmap));
                        }

                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {

                }

            }
        }
        try {
            // Every tap except item 0 scrolls to position - 1. Example: tapping 8 requests
            // position 7.
            if (position != 0) {
                adapter.activity.imageFilterRecycler.smoothScrollToPosition(position - 1);
            }
            collageAppUtils.selectedFilterIndex = position;
            adapter.activity.applyEffectByName(adapter.activity.filterNames[position]);
            freeEditActivity.selectedImageView.setImageBitmap(null);
            // Here a non-zero position shows gpuImage's filtered copy of cropBitmap, and position
            // 0 shows cropBitmap unfiltered. This assignment is what stays on screen.
            if (position != 0) {
                if (freeEditActivity.cropBitmap != null) {
                    freeEditActivity.selectedImageView.setImageBitmap(adapter.activity.gpuImage
                            .getBitmapWithFilterApplied(freeEditActivity.cropBitmap));
                }

            } else {
                if (freeEditActivity.cropBitmap != null) {
                    freeEditActivity.selectedImageView.setImageBitmap(freeEditActivity.cropBitmap);

                }
            }
        } catch (Exception e) {

        }
        // Rebinds every thumbnail after the selection has changed.
        adapter.notifyDataSetChanged();
    }
}
