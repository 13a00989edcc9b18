/*
 * When run, posts a ShakeAnimationRunnable to a new Handler on the calling thread's Looper, so the
 * shake starts 3000 ms later.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.os.Handler;

class ShakeScheduler implements Runnable {

    final freeEditActivity activity;

    ShakeScheduler(freeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new Handler().postDelayed(new ShakeAnimationRunnable(this), 3000);
    }
}
