/*
 * Reads the activity and the saved file path from the SaveResultRunnable that creates it, so the
 * save screen gets the same path whether or not an ad was shown first.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.bramerel.collage.editor.freestyle.collage_SaveActivity_RQ;

/**
 * Opens the save screen with the saved path once the interstitial's onAdClosed() fires.
 */
class SaveAdListener extends AdListener {
    final SaveResultRunnable owner;

    SaveAdListener(SaveResultRunnable saveResultRunnable) {
        this.owner = saveResultRunnable;
    }

    public void onAdClosed() {
        // The path is passed under the "path" extra key.
        Intent saveScreenIntent = new Intent(this.owner.activity, collage_SaveActivity_RQ.class);
        saveScreenIntent.putExtra("path", this.owner.path);
        this.owner.activity.startActivity(saveScreenIntent);
    }

    public void onAdOpened() {
        super.onAdOpened();
    }
}
