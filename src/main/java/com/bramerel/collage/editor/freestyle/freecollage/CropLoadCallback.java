/*
 * Load callback for the add-image crop screen. Success and failure are both ignored, so a load
 * outcome produces no visible response.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import com.isseiaoki.simplecropview.callback.LoadCallback;

class CropLoadCallback implements LoadCallback {
    final freeCropsAddActivity activity;

    CropLoadCallback(freeCropsAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Throwable e) {
    }
}
