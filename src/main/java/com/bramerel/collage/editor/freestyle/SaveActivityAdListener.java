/*
 * Handles AdView events for collage_SaveActivity_RQ. Every callback passes a text to logEvent,
 * which does nothing with it. The only visible effect is in onAdLoaded, which switches a GONE
 * AdView to VISIBLE.
 */
package com.bramerel.collage.editor.freestyle;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class SaveActivityAdListener extends AdListener {

    final collage_SaveActivity_RQ saveActivity;

    final AdView adView;

    SaveActivityAdListener(final collage_SaveActivity_RQ saveActivity,
                           final AdView adView) {
        this.saveActivity = saveActivity;
        this.adView = adView;
    }


    @Override
    public void onAdFailedToLoad(final int errorCode) {
        // An error code of 0 produces "Ad failed to load with error code 0.", which is then
        // dropped.
        final String toastText = String.format("Ad failed to load with error code %d.",
                errorCode);
        logEvent(toastText);

    }

    @Override
    public void onAdLeftApplication() {
        logEvent("Ad left application.");
    }

    @Override
    public void onAdLoaded() {
        logEvent("Ad loaded.");
        // The check is for GONE only; an INVISIBLE AdView remains hidden after loading.
        if (adView.getVisibility() == View.GONE) {
            adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAdOpened() {
        logEvent("Ad opened.");
    }

    @Override
    public void onAdClosed() {
        logEvent("Ad closed.");
    }

    /**
     * Receives the given event; does nothing with it.
     *
     * @param event the event
     */
    private void logEvent(final String event) {
    }
}
