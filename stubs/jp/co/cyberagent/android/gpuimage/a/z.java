// Plain stand-in for GPUImage's two-input filter under its short name: a(bitmap) sets the
// second input.
package jp.co.cyberagent.android.gpuimage.a;

import android.graphics.Bitmap;

public abstract class z extends Filter {
    public Bitmap secondInput;

    public void a(Bitmap bitmap) {
        this.secondInput = bitmap;
    }
}
