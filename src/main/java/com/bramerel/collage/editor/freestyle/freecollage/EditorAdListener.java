/*
 * Interstitial listener that requests a fresh ad as soon as the shown one is closed, so
 * activity.interstitialAd is loading again before its next use. onAdOpened just defers to the base
 * class.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class EditorAdListener extends AdListener {

    final freeEditActivity activity;

    EditorAdListener(freeEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
