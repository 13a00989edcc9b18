// Stand-in for SimpleCropView's crop request: a(callback) hands over the centred square of the
// shown image, or an error when no image is shown.
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;

public class CropRequest {
    private final CropImageView view;

    CropRequest(CropImageView view) {
        this.view = view;
    }

    public void a(com.isseiaoki.simplecropview.b.b_2 callback) {
        Bitmap shown = view.shown;
        if (shown == null) {
            callback.a(new IllegalStateException("no image to crop"));
            return;
        }
        int side = Math.min(shown.getWidth(), shown.getHeight());
        callback.a(Bitmap.createBitmap(shown, (shown.getWidth() - side) / 2, (shown.getHeight() - side) / 2, side, side));
    }
}
