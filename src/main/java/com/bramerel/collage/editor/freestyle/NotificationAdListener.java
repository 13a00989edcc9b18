/*
 * Handles AdView events for collage_notification_activity. Each callback hands a message to
 * logEvent, which ignores it. When an ad loads, onAdLoaded also makes the AdView visible if it was
 * GONE.
 */
package com.bramerel.collage.editor.freestyle;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

class NotificationAdListener extends AdListener {

    final collage_notification_activity notificationActivity;

    final AdView adView;

    NotificationAdListener(final collage_notification_activity notificationActivity,
                           final AdView adView) {
        this.notificationActivity = notificationActivity;
        this.adView = adView;
    }


    @Override
    public void onAdFailedToLoad(final int errorCode) {
        // With error code 2, for example, the discarded message reads "Ad failed to load with
        // error code 2."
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
        // Only the GONE state is checked, so an INVISIBLE AdView is left as it is.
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
