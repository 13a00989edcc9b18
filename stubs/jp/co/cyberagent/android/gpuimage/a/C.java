// Plain stand-in for GPUImage's vignette filter under its short name: a(point) centre,
// a(colour), b(start), a(end).
package jp.co.cyberagent.android.gpuimage.a;

import android.graphics.PointF;

public class C extends Filter {
    public PointF center;
    public float[] color;
    public float start;

    public void a(PointF center) {
        this.center = center;
    }

    public void a(float[] color) {
        this.color = color;
    }

    public void b(float start) {
        this.start = start;
    }
}
