// Plain stand-in for GPUImage (an OpenGL renderer) under its short name: a(filter) sets the
// filter, a(bitmap) returns a copy of the bitmap; nothing is rendered.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.a.Filter;

public class d {
    private Filter filter;

    public d(Context context) {
    }

    public void a(Filter filter) {
        this.filter = filter;
    }

    public Bitmap a(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
