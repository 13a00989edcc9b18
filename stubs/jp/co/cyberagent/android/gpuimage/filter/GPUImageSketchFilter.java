// Plain stand-in for GPUImage's GPUImageSketchFilter.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSketchFilter extends GPUImageFilter {
}
