/*
 * Resizes the blend panel's current target from the size seek bar. Each progress change is passed
 * to access$600 along with the panel's target field.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

import android.widget.SeekBar;

class SizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final CollageActivity activity;

    SizeSeekListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // blendPanel is read twice below, so it is checked first; changes made while it is null
        // are lost.
        if (activity.blendPanel != null) {
            CollageActivity.BlendPanel.access$600(activity.blendPanel, activity.blendPanel.target, i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
