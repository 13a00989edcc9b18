/*
 * Handles a click on one color swatch in the edit screen's color list. It calls the activity's
 * interstitial hook, clears any tint and color filter on the frame image, and then tints the frame
 * with the color code at the swatch's current adapter position.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.support.v4.widget.ImageViewCompat;
import android.view.View;

import com.bramerel.collage.editor.freestyle.collageAppUtils;

class ColorFilterClickListener implements View.OnClickListener {
    final freeEditActivity.ColorAdapter adapter;
    final freeEditActivity.ColorAdapter.ColorViewHolder holder;

    ColorFilterClickListener(freeEditActivity.ColorAdapter adapter, freeEditActivity.ColorAdapter.ColorViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        this.adapter.activity.showInterstitialBeforeSave();
        // Tint mode and color filter are both cleared first, so the new filter is the only color
        // effect left on the frame.
        ImageViewCompat.setImageTintMode(this.adapter.activity.frameImage, (PorterDuff.Mode) null);
        this.adapter.activity.frameImage.setColorFilter((ColorFilter) null);
        // Uses the holder's live adapter position rather than a captured index, so the color
        // matches the swatch even after the list shifts. The entry must be a string that
        // parseColor accepts, such as #RRGGBB.
        int color = Color.parseColor(collageAppUtils.colorCodes[this.holder.getAdapterPosition()]);
        this.adapter.activity.frameImage.setColorFilter(color);
    }
}
