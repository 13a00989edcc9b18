// Stand-in for SimpleCropView's CropCallback: onSuccess(bitmap) gets the crop.
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback {
    void onSuccess(Bitmap cropped);

    void onError(Throwable e);
}
