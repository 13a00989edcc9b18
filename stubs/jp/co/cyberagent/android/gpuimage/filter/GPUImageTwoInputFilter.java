// Plain stand-in for GPUImage's two-input filter: setBitmap sets the second input.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public abstract class GPUImageTwoInputFilter extends GPUImageFilter {
    public Bitmap secondInput;

    /**
     * Only keeps the bitmap; the library uploads it as a texture.
     */
    public void setBitmap(Bitmap bitmap) {
        this.secondInput = bitmap;
    }
}
