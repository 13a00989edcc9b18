/*
 * Shows the radius, opacity and size panels and hides the text color list. INVISIBLE keeps the
 * list's space in the layout.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.view.View;

class PanelToggleListener implements View.OnClickListener {

    final freeEditActivity activity;

    PanelToggleListener(freeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.radiusLayout.setVisibility(View.VISIBLE);
        activity.opacityLayout.setVisibility(View.VISIBLE);
        activity.sizeAllLayout.setVisibility(View.VISIBLE);
        activity.textColorRecycler.setVisibility(View.INVISIBLE);
    }
}
