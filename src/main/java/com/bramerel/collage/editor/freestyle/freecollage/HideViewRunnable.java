/*
 * Hides the finger hint of the activity reached through its owning DelayedHideRunnable, removing
 * it from layout with GONE.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.view.View;

class HideViewRunnable implements Runnable {
    final DelayedHideRunnable owner;

    HideViewRunnable(DelayedHideRunnable delayedHideRunnable) {
        this.owner = delayedHideRunnable;
    }

    public void run() {
        this.owner.activity.fingerHint.setVisibility(View.GONE);
    }
}
