/*
 * Plays the shake animation on the AddblendBtn view of the scheduler's activity. The view is
 * looked up again and the animation loaded again on each run.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bramerel.collage.editor.freestyle.R;

class ShakeAnimationRunnable implements Runnable {

    final ShakeScheduler scheduler;

    ShakeAnimationRunnable(ShakeScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void run() {
        ((ImageView) scheduler.activity.findViewById(R.id.AddblendBtn)).startAnimation(AnimationUtils.loadAnimation(scheduler.activity, R.anim.shake));
    }
}
