// Plain stand-in for GPUImage's GPUImageGaussianBlurFilter.
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Lacks the library's setBlurSize.
 */
public class GPUImageGaussianBlurFilter extends GPUImageFilter {
}
