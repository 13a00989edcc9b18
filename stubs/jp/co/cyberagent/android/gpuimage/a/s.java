// Plain stand-in for GPUImage's lookup filter under its short name.
package jp.co.cyberagent.android.gpuimage.a;

public class s extends z {
}
