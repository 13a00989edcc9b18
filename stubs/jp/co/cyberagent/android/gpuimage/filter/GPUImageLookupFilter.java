// Plain stand-in for GPUImage's lookup filter.
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Lacks the library's setIntensity.
 */
public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
}
