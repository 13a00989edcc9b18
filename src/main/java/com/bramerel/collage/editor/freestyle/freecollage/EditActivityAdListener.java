/*
 * Listens for banner ad events on the edit screen. Every callback passes a message to logAdEvent,
 * whose body is empty. The only visible effect is on a successful load, which makes the banner
 * visible if it was GONE.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class EditActivityAdListener extends AdListener {

    final freeEditActivity activity;
    final AdView adView;

    EditActivityAdListener(freeEditActivity activity, AdView adView) {
        this.activity = activity;
        this.adView = adView;
    }

    private void logAdEvent(String message) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        logAdEvent(String.format("Ad failed to load with error code %d.", errorCode));
    }

    @Override
    public void onAdLeftApplication() {
        logAdEvent("Ad left application.");
    }

    @Override
    public void onAdLoaded() {
        logAdEvent("Ad loaded.");
        // Only GONE is switched. A banner that is already VISIBLE or INVISIBLE keeps its state.
        if (adView.getVisibility() == View.GONE) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdOpened() {
        logAdEvent("Ad opened.");
    }

    @Override
    public void onAdClosed() {
        logAdEvent("Ad closed.");
    }
}
