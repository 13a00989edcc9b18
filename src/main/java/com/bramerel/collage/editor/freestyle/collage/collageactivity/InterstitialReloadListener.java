/*
 * Once an interstitial is dismissed, this listener starts loading a replacement into
 * interstitialAd, so a later isLoaded check can succeed. The open callback does nothing beyond the
 * base AdListener.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class InterstitialReloadListener extends AdListener {
    final CollageActivity activity;

    InterstitialReloadListener(CollageActivity activity) {
        this.activity = activity;
    }

    // Loads a new interstitial request.
    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
