// Plain stand-in for GPUImage's GPUImageEmbossFilter.
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Lacks the library's setIntensity.
 */
public class GPUImageEmbossFilter extends GPUImageFilter {
}
