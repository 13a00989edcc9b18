// Plain stand-in for GPUImage's filter base; the filters keep the values set on them.
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Draws nothing, unlike the library base, which compiles shaders and renders.
 */
public class GPUImageFilter {
}
