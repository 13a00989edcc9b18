package com.bramerel.collage.editor.freestyle.freecollage;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Requests a fresh interstitial whenever onAdClosed() fires, keeping one loaded for the next save.
 */
class AdRetryListener extends AdListener {
    final freeEditActivity activity;

    AdRetryListener(freeEditActivity freeeditactivity) {
        this.activity = freeeditactivity;
    }

    public void onAdClosed() {
        this.activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void onAdOpened() {
        super.onAdOpened();
    }
}
