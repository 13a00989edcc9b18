/*
 * Receives the cropped bitmap from the gallery crop screen and stores it in that activity's static
 * croppedBitmap. It then returns RESULT_OK with an empty intent and closes the screen; crop errors
 * are ignored.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.isseiaoki.simplecropview.callback.CropCallback;

class GalleryCropResultListener implements CropCallback {
    final freeCropsGalleryActivity activity;

    GalleryCropResultListener(freeCropsGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // The intent carries no data, so the crop travels only through this static field.
        freeCropsGalleryActivity.croppedBitmap = bitmap;
        Intent returnIntent = new Intent();
        this.activity.setResult(Activity.RESULT_OK, returnIntent);
        this.activity.finish();
    }

    @Override
    public void onError(Throwable e) {
    }
}
