/*
 * Handles AdView events for collage_homeoage. Every callback builds a message and passes it to
 * logEvent, which discards it. onAdLoaded is the only callback that changes state: it shows an ad
 * view that was GONE.
 */
package com.bramerel.collage.editor.freestyle;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class HomeAdListener extends AdListener {

    final collage_homeoage homeActivity;

    final AdView adView;

    HomeAdListener(final collage_homeoage homeActivity,
                           final AdView adView) {
        this.homeActivity = homeActivity;
        this.adView = adView;
    }


    @Override
    public void onAdFailedToLoad(final int errorCode) {
        // %d formats the int code, so error code 3 gives "Ad failed to load with error code 3."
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
        // Only GONE is switched; a view that is INVISIBLE stays invisible after a load.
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
