// Plain stand-in for GPUImage's GPUImageGammaFilter: keeps the gamma that is set.
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Gamma starts at 0 here; the library's default is 1.2.
 */
public class GPUImageGammaFilter extends GPUImageFilter {
    public float gamma;

    public void setGamma(float gamma) {
        this.gamma = gamma;
    }
}
