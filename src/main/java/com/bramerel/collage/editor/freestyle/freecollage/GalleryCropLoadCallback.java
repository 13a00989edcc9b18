/*
 * Load callback for the gallery crop screen. Both success and failure are ignored, so a load
 * outcome produces no visible response.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import com.isseiaoki.simplecropview.callback.LoadCallback;

class GalleryCropLoadCallback implements LoadCallback {
    final freeCropsGalleryActivity activity;

    GalleryCropLoadCallback(freeCropsGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
