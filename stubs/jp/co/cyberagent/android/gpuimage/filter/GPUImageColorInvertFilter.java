// Plain stand-in for GPUImage's GPUImageColorInvertFilter.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageColorInvertFilter extends GPUImageFilter {
}
