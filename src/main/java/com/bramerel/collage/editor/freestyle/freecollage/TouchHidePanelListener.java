/*
 * Touch listener that closes every open editing panel. Each of the background, gradient, text
 * operation, filter and color background views that is VISIBLE plays the scal_down_rq animation
 * and becomes INVISIBLE. After that the footer is shown. This runs for every touch event delivered
 * to the listener, not only the initial press.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.bramerel.collage.editor.freestyle.R;

class TouchHidePanelListener implements View.OnTouchListener {

    final freeEditActivity activity;

    TouchHidePanelListener(freeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only panels that are visible are animated, so a touch with nothing open plays no
        // animation.
        if (activity.backgroundView.getVisibility() == View.VISIBLE) {
            activity.backgroundView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scal_down_rq));
            activity.backgroundView.setVisibility(View.INVISIBLE);
        }
        if (activity.gradientView.getVisibility() == View.VISIBLE) {
            activity.gradientView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scal_down_rq));
            activity.gradientView.setVisibility(View.INVISIBLE);
        }
        if (activity.textOperationLayout.getVisibility() == View.VISIBLE) {
            activity.textOperationLayout.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scal_down_rq));
            activity.textOperationLayout.setVisibility(View.INVISIBLE);
        }
        if (activity.filterView.getVisibility() == View.VISIBLE) {
            activity.filterView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scal_down_rq));
            activity.filterView.setVisibility(View.INVISIBLE);
        }
        if (activity.colorBackground.getVisibility() == View.VISIBLE) {
            activity.colorBackground.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.scal_down_rq));
            activity.colorBackground.setVisibility(View.INVISIBLE);
        }

        // The footer is shown on every call, whether or not any panel was open.
        activity.footerLayout.setVisibility(View.VISIBLE);

        // Returning false leaves the event unconsumed, so the touched view's own touch handling
        // still runs after this listener.
        return false;
    }
}
