// Plain stand-in for GPUImage's vignette filter: keeps the centre, colour, start and end.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.PointF;

/**
 * Fields are null or 0 until set, unlike the library's defaults.
 */
public class GPUImageVignetteFilter extends GPUImageFilter {
    public PointF center;
    public float[] color;
    public float start;
    public float end;

    public void setVignetteCenter(PointF center) {
        this.center = center;
    }

    public void setVignetteColor(float[] color) {
        this.color = color;
    }

    public void setVignetteStart(float start) {
        this.start = start;
    }

    public void setVignetteEnd(float end) {
        this.end = end;
    }
}
