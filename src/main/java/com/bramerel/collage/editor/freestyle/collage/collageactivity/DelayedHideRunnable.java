/*
 * Starts a timer that hides the activity's auto-hide view through HideViewRunnable; the delay
 * counts from when run is called.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

import android.os.Handler;

class DelayedHideRunnable implements Runnable {
    final CollageActivity.HideControlsHelper owner;

    DelayedHideRunnable(CollageActivity.HideControlsHelper hideControlsHelper) {
        this.owner = hideControlsHelper;
    }

    // Hides the view after five seconds.
    @Override
    public void run() {
        // new Handler() binds to the calling thread's Looper, so run must be called on a thread
        // that has one, such as the main thread.
        new Handler().postDelayed(new HideViewRunnable(this), 5000);
    }
}
