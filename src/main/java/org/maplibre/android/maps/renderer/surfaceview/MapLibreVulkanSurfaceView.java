/*
 * Provides a MapLibre surface view whose a() stores a new VulkanThread in field c. That thread
 * loops under lock p. On each pass it takes a queued Runnable from m first; otherwise it
 * reconciles surface flags e and f, size requests and a pending finish-draw callback, and then
 * calls the view's renderer b outside the lock. The thread reaches the view only through a weak
 * reference, so each renderer call re-reads s.get() and is skipped when it returns null.
 */
package org.maplibre.android.maps.renderer.surfaceview;

import android.content.Context;
import android.util.Log;

import java.lang.ref.WeakReference;

public class MapLibreVulkanSurfaceView extends MapLibreSurfaceView {
    /**
     * Created once per view and shared by every thread that a() builds.
     */
    public final WeakReference<MapLibreVulkanSurfaceView> f = new WeakReference<>(this);

    public MapLibreVulkanSurfaceView(Context context) {
        super(context);
    }

    @Override
    public final void a() {
        this.c = new VulkanThread(f);
    }

    public static class VulkanThread extends RenderThread {
        /**
         * Set once a surface-created notification is scheduled and cleared when destruction is
         * reported. The readiness check keeps the thread waiting while it is false.
         */
        public boolean r;
        public final WeakReference<MapLibreVulkanSurfaceView> s;

        public VulkanThread(WeakReference<MapLibreVulkanSurfaceView> viewRef) {
            // Dereferences the weak reference immediately, so the view must still be reachable
            // here or this throws NullPointerException.
            super(viewRef.get().a);
            this.s = viewRef;
        }

        // Render loop: runs queued events, tracks the surface lifecycle and draws frames.
        @Override
        public final void a() throws InterruptedException {
            k = false;
            boolean tellRendererSurfaceCreated = false;
            boolean tellRendererSurfaceChanged = false;
            boolean wantRenderNotification = false;
            boolean doRenderNotification = false;
            int width = 0;
            int height = 0;
            a_2 finishDrawingRunnable = null;
            Runnable event = null;

            while (true) {
                synchronized (p) {
                    while (true) {
                        if (a) {
                            return;
                        }
                        // Queued events take priority: the loop breaks at once and runs the event
                        // outside the lock, leaving surface and size handling to the next pass.
                        if (!m.isEmpty()) {
                            event = (Runnable) m.remove(0);
                            break;
                        }
                        if (d != c) {
                            d = c;
                            p.notifyAll();
                        }
                        // Once f is set, this block cannot run again until the e-and-f block below
                        // clears f. The renderer only hears about destruction if r shows that
                        // creation was scheduled.
                        if (!e && !f) {
                            MapLibreSurfaceView view = s.get();
                            if (view != null && r) view.b.onSurfaceDestroyed();
                            r = false;
                            f = true;
                            p.notifyAll();
                        }
                        // If the view is gone, r stays false, so the readiness check below keeps
                        // the thread waiting instead of drawing.
                        if (e && f) {
                            MapLibreVulkanSurfaceView view = s.get();
                            if (view != null) {
                                r = true;
                                tellRendererSurfaceCreated = true;
                            }
                            f = false;
                            p.notifyAll();
                        }
                        // Set only after the previous pass drew a frame requested through k, so l
                        // is published and waiters are woken only once that frame is done.
                        if (doRenderNotification) {
                            k = false;
                            l = true;
                            p.notifyAll();
                            doRenderNotification = false;
                        }
                        // Takes the callback posted in o and clears the field, so it runs at most
                        // once.
                        a_2 pendingFinish = this.o;
                        if (pendingFinish != null) {
                            this.o = null;
                            finishDrawingRunnable = pendingFinish;
                        }
                        // When not ready, a waiting finish callback is run early with a warning
                        // instead of waiting for a frame. The thread then sleeps on p until
                        // notified.
                        if (!c() || !r) {
                            if (finishDrawingRunnable != null) {
                                Log.w("MapLibreSurfaceView", "Warning, !readyToDraw() but waiting for draw finished! Early reporting draw finished.");
                                finishDrawingRunnable.run();
                                finishDrawingRunnable = null;
                            }
                            p.wait();
                            continue;
                        }
                        // Example: with n set and g=1080, h=720, this pass later sends
                        // onSurfaceChanged(1080, 720) and sets k, so a render notification follows
                        // the frame.
                        if (n) {
                            width = g;
                            height = h;
                            k = true;
                            n = false;
                            tellRendererSurfaceChanged = true;
                        }
                        j = false;
                        p.notifyAll();
                        if (k) {
                            wantRenderNotification = true;
                        }
                        break;
                    }
                }
                if (event != null) {
                    event.run();
                    event = null;
                } else {
                    // The flag is cleared only when the view is still reachable; otherwise it
                    // stays set and the notification is retried on the next pass.
                    if (tellRendererSurfaceCreated) {
                        MapLibreVulkanSurfaceView view = s.get();
                        if (view != null) {
                            view.b.onSurfaceCreated(view.getHolder().getSurface());
                            tellRendererSurfaceCreated = false;
                        }
                    }
                    if (tellRendererSurfaceChanged) {
                        MapLibreSurfaceView view = s.get();
                        if (view != null) {
                            view.b.onSurfaceChanged(width, height);
                            tellRendererSurfaceChanged = false;
                        }
                    }
                    MapLibreSurfaceView view = s.get();
                    if (view != null) {
                        view.b.onDrawFrame();
                        // Runs only after onDrawFrame returns, so the callback follows the frame
                        // just drawn. It is skipped along with the draw when the view is gone.
                        if (finishDrawingRunnable != null) {
                            finishDrawingRunnable.run();
                            finishDrawingRunnable = null;
                        }
                    }
                    // Handed to the next locked pass, where doRenderNotification sets l and wakes
                    // waiters on p.
                    if (wantRenderNotification) {
                        wantRenderNotification = false;
                        doRenderNotification = true;
                    }
                }
            }
        }
    }
}
