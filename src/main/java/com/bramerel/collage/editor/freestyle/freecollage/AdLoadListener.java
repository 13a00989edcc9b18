package com.bramerel.collage.editor.freestyle.freecollage;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Requests a fresh interstitial whenever callback a() fires, keeping one loaded for the next save.
 */
class AdLoadListener extends AdListener {
    final freeEditActivity activity;

    AdLoadListener(freeEditActivity freeeditactivity) {
        this.activity = freeeditactivity;
    }

    public void a() {
        this.activity.interstitialAd.a(new AdRequest.Builder().build());
    }

    public void e() {
        super.e();
    }
}
