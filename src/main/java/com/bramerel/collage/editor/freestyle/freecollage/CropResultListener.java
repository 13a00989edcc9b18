/*
 * Receives the cropped bitmap from the add-image crop screen and publishes it through the edit
 * activity's static selectedBitmap. It then returns RESULT_OK and closes the crop screen; crop
 * errors are ignored.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.isseiaoki.simplecropview.callback.CropCallback;

class CropResultListener implements CropCallback {
    final freeCropsAddActivity activity;

    CropResultListener(freeCropsAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Bitmap bitmap) {
        // The result intent carries no data, so this static field is the only channel for the
        // crop.
        freeEditActivity.selectedBitmap = bitmap;
        Intent returnIntent = new Intent();
        this.activity.setResult(Activity.RESULT_OK, returnIntent);
        this.activity.finish();
    }

    @Override
    public void onError(Throwable e) {
    }
}
