// Plain stand-in for GPUImage's GPUImageSepiaFilter.
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Lacks the library's setIntensity.
 */
public class GPUImageSepiaFilter extends GPUImageFilter {
}
