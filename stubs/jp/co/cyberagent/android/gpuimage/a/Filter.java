// Plain stand-in for GPUImage's filter base; the filters keep the values set on them.
package jp.co.cyberagent.android.gpuimage.a;

public class Filter {
    public float value;

    /** Sets the filter's main value (gamma, exposure, hue, intensity, sharpness ...). */
    public void a(float value) {
        this.value = value;
    }
}
