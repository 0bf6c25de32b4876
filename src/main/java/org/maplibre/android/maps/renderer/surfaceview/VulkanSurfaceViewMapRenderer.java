/*
 * Passes the context, the surface view and the pipeline cache directory straight to the
 * SurfaceViewMapRenderer constructor and adds no behaviour of its own.
 */
package org.maplibre.android.maps.renderer.surfaceview;

import android.content.Context;

public class VulkanSurfaceViewMapRenderer extends SurfaceViewMapRenderer {
    public VulkanSurfaceViewMapRenderer(final Context context,
                                        final MapLibreVulkanSurfaceView surfaceView,
                                        final String pipelineCacheDirectory) {
        super(context, surfaceView, pipelineCacheDirectory);
    }
}
