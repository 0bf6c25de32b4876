/*
 * Runs a render loop for a TextureView. Under lock b it takes a queued Runnable from c first;
 * otherwise it reacts to a release request in k, or, once texture d exists, j is false and h is
 * set, wraps d in Surface n. It then decides whether to report creation, a size change or a frame
 * to renderer a, calling it outside the lock. When the loop ends for any reason, the surface is
 * released and m is set.
 */
package org.maplibre.android.maps.renderer.textureview;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

public class VulkanTextureViewRenderThread extends TextureViewRenderThread {

    /**
     * Non-null only from its creation from d until a() releases it. The loop checks it to decide
     * whether a frame can be drawn.
     */
    public Surface n;

    public VulkanTextureViewRenderThread(final TextureView textureView,
                                         final TextureViewMapRenderer renderer) {
        super(textureView, renderer);
    }

    // Destroys and releases the current surface, if any.
    public final void a() {
        // Both callers hold b. Field e is cleared even when there was no surface to release.
        if (n != null) {
            a.onSurfaceDestroyed();
            n.release();
            n = null;
        }
        e = false;
    }

    @Override
    public final void run() {
        int width = -1;
        int height = -1;
        Runnable event = null;

        boolean tellRendererSurfaceCreated = false;

        boolean tellRendererSurfaceChanged = false;

        try {
            while (true) {
                synchronized (b) {
                    while (true) {
                        // Returning here still runs the finally block, so the surface is released
                        // on every way out of the loop.
                        if (l) {
                            return;
                        }
                        if (!c.isEmpty()) {
                            event = (Runnable) c.remove(0);
                            break;
                        }
                        if (k) {
                            a();
                            k = false;
                            b.notifyAll();
                            tellRendererSurfaceChanged = false;
                            tellRendererSurfaceCreated = false;
                        } else {
                            tellRendererSurfaceChanged = false;
                            tellRendererSurfaceCreated = false;
                            // Because h is reset below after each pass, every further frame needs
                            // h to be set again before the thread wakes to draw.
                            if (d == null || j || !h) {
                                b.wait();
                                continue;
                            } else {
                                width = f;
                                height = g;
                                if (n == null) {
                                    n = new Surface(d);
                                    e = tellRendererSurfaceCreated = true;
                                }
                                if (i) {
                                    i = false;
                                    tellRendererSurfaceChanged = true;
                                }
                            }
                            h = false;
                        }
                        break;
                    }
                }
                if (event != null) {
                    event.run();
                    event = null;
                } else {
                    // A new surface gets onSurfaceCreated followed by onSurfaceChanged with the
                    // same width and height, but no frame on that pass. Drawing waits for a later
                    // pass.
                    if (tellRendererSurfaceCreated) {
                        a.onSurfaceCreated(n);
                        a.onSurfaceChanged(width, height);
                    } else if (tellRendererSurfaceChanged) {
                        a.onSurfaceChanged(width, height);
                    } else if (n != null) {
                        a.onDrawFrame();
                    }
                }
            }
        } catch (InterruptedException ignored) {
        } finally {
            // Runs after an interrupt, a normal return or any other exception alike: it frees the
            // surface, sets m and wakes every thread waiting on b.
            synchronized (b) {
                a();
                m = true;
                b.notifyAll();
            }
        }
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

}
