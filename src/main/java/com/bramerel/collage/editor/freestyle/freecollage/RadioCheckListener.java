/*
 * Passes each change of checked radio to the activity's updateSeekBarVisibility, with the group
 * and the new checked id as received.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.widget.RadioGroup;

class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    final freeEditActivity activity;

    RadioCheckListener(freeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        activity.updateSeekBarVisibility(radioGroup, checkedId);
    }
}
