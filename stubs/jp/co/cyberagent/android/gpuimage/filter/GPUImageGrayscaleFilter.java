// Plain stand-in for GPUImage's GPUImageGrayscaleFilter.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGrayscaleFilter extends GPUImageFilter {
}
