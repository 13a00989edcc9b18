// Stand-in for SimpleCropView's CropCallback under its short name: a(bitmap) gets the crop.
package com.isseiaoki.simplecropview.b;

import android.graphics.Bitmap;

public interface b_2 {
    void a(Bitmap cropped);

    void a(Throwable e);
}
