/*
 * Handles a click on one colour swatch by warning the activity that the background will change,
 * then painting the panel with the colour at this listener's index.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

import android.graphics.Color;
import android.view.View;

import com.bramerel.collage.editor.freestyle.collageAppUtils;

class ColorClickListener implements View.OnClickListener {
    final CollageActivity.ColorTab owner;
    final int colorIndex;

    ColorClickListener(CollageActivity.ColorTab colorTab, int i) {
        owner = colorTab;
        colorIndex = i;
    }

    @Override
    public void onClick(View view) {
        owner.activity.beforeBackgroundChange();
        // The index picks a colour string from colorCodes, so it must be in range; parseColor
        // throws IllegalArgumentException if the string is not in a format it accepts.
        owner.activity.blendPanel.applyColor(Color.parseColor(collageAppUtils.colorCodes[colorIndex]));
    }
}
