// Plain stand-in for GPUImage's RGB filter: keeps the red, green and blue that are set.
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Channels start at 0 here; the library starts them at 1.
 */
public class GPUImageRGBFilter extends GPUImageFilter {
    public float red;
    public float green;
    public float blue;

    public void setRed(float red) {
        this.red = red;
    }

    public void setGreen(float green) {
        this.green = green;
    }

    public void setBlue(float blue) {
        this.blue = blue;
    }
}
