// Plain stand-in for GPUImage's GPUImageMonochromeFilter: keeps the intensity that is set.
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Intensity starts at 0 here, 1 in the library.
 */
public class GPUImageMonochromeFilter extends GPUImageFilter {
    public float intensity;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }
}
