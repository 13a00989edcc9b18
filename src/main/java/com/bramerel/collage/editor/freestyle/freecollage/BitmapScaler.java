/*
 * Returns a new bitmap scaled to the exact width and height given, with filtering on for smoother
 * results.
 */
package com.bramerel.collage.editor.freestyle.freecollage;

import android.graphics.Bitmap;

public class BitmapScaler {
    public static Bitmap scaleBitmap(Bitmap bitmapToResize, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bitmapToResize, newWidth, newHeight, true);
    }
}
