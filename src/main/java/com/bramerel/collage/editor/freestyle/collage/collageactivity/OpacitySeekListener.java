/*
 * Passes each progress change of the opacity seek bar to the blend panel through access$800. The
 * start and stop touch callbacks do nothing.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

import android.widget.SeekBar;

class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    final CollageActivity activity;

    OpacitySeekListener(CollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // The panel may still be null when progress changes; in that case the value is dropped and
        // not stored for later.
        if (activity.blendPanel != null) {
            CollageActivity.BlendPanel.access$800(activity.blendPanel, i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
