/*
 * Forwards a tap to the edit activity's onBackPressed, so the button acts exactly like the system
 * back key.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

    final freeEditActivity activity;

    BackButtonListener(freeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
