/*
 * Switches the edit screen's lower area to the filter panel. It hides the footer, gradient and
 * background panels, shows the filter panel with a scale-up animation, and installs a newly
 * created FilterAdapter on the filter list.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.bramerel.collage.editor.freestyle.R;

class PanelRevealClickListener implements View.OnClickListener {
    final freeEditActivity activity;

    PanelRevealClickListener(freeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.footerLayout.setVisibility(View.INVISIBLE);
        this.activity.gradientView.setVisibility(View.INVISIBLE);
        this.activity.backgroundView.setVisibility(View.INVISIBLE);
        this.activity.filterView.setVisibility(View.VISIBLE);
        this.activity.filterView.startAnimation(AnimationUtils.loadAnimation(this.activity, R.anim.scal_up_rq));
        // A new adapter is built on every click, replacing the previous one in both the activity
        // field and the list.
        this.activity.filterAdapter = this.activity.new FilterAdapter();
        this.activity.imageFilterRecycler.setAdapter(this.activity.filterAdapter);
    }
}
