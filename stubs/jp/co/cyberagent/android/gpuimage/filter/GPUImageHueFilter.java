// Plain stand-in for GPUImage's GPUImageHueFilter: keeps the hue that is set.
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Hue starts at 0 here; the library's default is 90.
 */
public class GPUImageHueFilter extends GPUImageFilter {
    public float hue;

    public void setHue(float hue) {
        this.hue = hue;
    }
}
