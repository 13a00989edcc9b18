/*
 * When run, posts HideViewRunnable on a new Handler so the activity's finger hint is hidden five
 * seconds later.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.os.Handler;

class DelayedHideRunnable implements Runnable {
    final freeEditActivity activity;

    DelayedHideRunnable(freeEditActivity freeeditactivity) {
        this.activity = freeeditactivity;
    }

    public void run() {
        new Handler().postDelayed(new HideViewRunnable(this), 5000);
    }
}
