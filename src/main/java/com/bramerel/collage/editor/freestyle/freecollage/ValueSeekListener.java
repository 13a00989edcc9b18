/*
 * Forwards each seek bar change, from the user or from code, to the activity's applyFrameBorder
 * with the new value; touch start and stop are ignored.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.widget.SeekBar;

class ValueSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final freeEditActivity activity;

    ValueSeekListener(freeEditActivity activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.applyFrameBorder(progress);
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
