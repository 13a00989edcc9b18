/*
 * Hides the footer, the text opacity seek bar and the individual radius seek bar. Shows the
 * all-frames radius and change seek bars together with the text operation panel. INVISIBLE keeps
 * each hidden view's space in the layout.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.view.View;

class ToolbarSwitchListener implements View.OnClickListener {

    final freeEditActivity activity;

    ToolbarSwitchListener(freeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.footerLayout.setVisibility(View.INVISIBLE);
        activity.textOpacitySeek.setVisibility(View.INVISIBLE);
        activity.radiusIndiSeek.setVisibility(View.INVISIBLE);
        activity.radiusAllSeek.setVisibility(View.VISIBLE);
        activity.allChangeSeek.setVisibility(View.VISIBLE);
        activity.textOperationLayout.setVisibility(View.VISIBLE);
    }
}
