/*
 * When the interstitial shown after a save is closed, this listener opens the save screen. It
 * sends along the file path held by the SaveResultRunnable that installed it.
 */
package com.bramerel.collage.editor.freestyle.collage.collageactivity;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.bramerel.collage.editor.freestyle.collage_SaveActivity_RQ;

class SaveActivityAdListener extends AdListener {
    final SaveResultRunnable path;

    SaveActivityAdListener(SaveResultRunnable saveResultRunnable) {
        path = saveResultRunnable;
    }

    // Opens the save screen with the saved file path.
    @Override
    public void onAdClosed() {
        Intent intent = new Intent(path.owner.activity, collage_SaveActivity_RQ.class);
        // The screen reads the path under the key "path", the same key SaveResultRunnable uses
        // when it opens the screen directly.
        intent.putExtra("path", path.path);
        path.owner.activity.startActivity(intent);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
    }
}
