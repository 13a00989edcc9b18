/*
 * Runs after DelayedHideRunnable's delay and reaches the activity through that runnable's owner.
 * It sets the auto-hide view to GONE, which also frees its layout space.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

import android.view.View;

class HideViewRunnable implements Runnable {
    final DelayedHideRunnable parent;

    HideViewRunnable(DelayedHideRunnable delayedHideRunnable) {
        this.parent = delayedHideRunnable;
    }

    @Override
    public void run() {
        parent.owner.activity.autoHideView.setVisibility(View.GONE);
    }
}
