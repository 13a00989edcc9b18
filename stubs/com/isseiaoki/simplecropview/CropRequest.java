// Stand-in for SimpleCropView's CropRequest: execute(callback) hands over the centred square of
// the shown image, or an error when no image is shown.
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;

import com.isseiaoki.simplecropview.callback.CropCallback;

public class CropRequest {
    private final CropImageView view;

    CropRequest(CropImageView view) {
        this.view = view;
    }

    public void execute(CropCallback callback) {
        Bitmap shown = view.shown;
        if (shown == null) {
            callback.onError(new IllegalStateException("no image to crop"));
            return;
        }
        int side = Math.min(shown.getWidth(), shown.getHeight());
        // Runs synchronously, unlike the library's background crop.
        callback.onSuccess(Bitmap.createBitmap(shown, (shown.getWidth() - side) / 2, (shown.getHeight() - side) / 2, side, side));
    }
}
