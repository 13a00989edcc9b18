// Plain stand-in for GPUImage's RGB filter under its short name: a, b, c set blue, green, red.
package jp.co.cyberagent.android.gpuimage.a;

public class u extends Filter {
    public float green;
    public float red;

    public void b(float green) {
        this.green = green;
    }

    public void c(float red) {
        this.red = red;
    }
}
