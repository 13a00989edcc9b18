// Plain stand-in for one of GPUImage's filters under its short name.
package jp.co.cyberagent.android.gpuimage.a;

public class r extends Filter {
}
