// Plain stand-in for GPUImage's GPUImageHazeFilter.
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Lacks the library's setDistance and setSlope.
 */
public class GPUImageHazeFilter extends GPUImageFilter {
}
