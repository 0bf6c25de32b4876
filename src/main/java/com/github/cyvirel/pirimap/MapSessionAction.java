/*
 * Kotlin-callable action that centers a raster session's camera on the device location, in one of
 * three modes chosen by kind. Kind 0 returns at once when the session reports that no centering is
 * needed. Otherwise it starts the map repository and requests a fresh location at zoom 15 near the
 * current camera target. Kind 1 starts the repository, then runs a kind 2 action right away if the
 * style has loaded, or queues it on the session. Kind 2 moves to the best point it has and then
 * asks for a current fix.
 */
package com.github.cyvirel.pirimap;

import android.content.Context;
import android.location.Location;

import androidx.fragment.app.FragmentActivity;

import com.github.cyvirel.pirimap.data.repository.MapRepository;
import com.github.cyvirel.pirimap.util.PiriMapLocationAccess;
import com.github.cyvirel.pirimap.util.PiriMapLocationAccessKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.maplibre.android.camera.CameraPosition;
import org.maplibre.android.geometry.LatLng;
import org.maplibre.android.maps.MapLibreMap;

public final class MapSessionAction implements Function0<Object> {
    public final int kind;
    public final PiriMapView.RasterSession session;
    public final FragmentActivity activity;
    public final PiriMapView view;

    /**
     * This three-argument constructor always builds kind 0; the four-argument constructor below
     * can build any kind.
     */
    public MapSessionAction(PiriMapView.RasterSession session, FragmentActivity activity, PiriMapView view) {
        this.kind = 0;
        this.session = session;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                if (!session.needsLocationCentering()) {
                    return Unit.INSTANCE;
                }
                Context context = activity;
                Context appContext = context.getApplicationContext();
                MapRepository.start(appContext);
                LatLng target = null;
                MapLibreMap mapLibreMap = session.mapLibreMap;
                if (mapLibreMap != null) {
                    CameraPosition position = mapLibreMap.getCameraPosition();
                    if (position != null) {
                        target = position.target;
                    }
                }
                PiriMapLocationAccessKt.requestCurrentLocation(view, context, true, Float.valueOf(15.0f), target);
                // The session is marked as centered as soon as the request is made, without
                // waiting for a fix to arrive.
                session.cameraCentered = true;
                return Unit.INSTANCE;
            }
            case 1: {
                Context appContext = activity.getApplicationContext();
                MapRepository.start(appContext);
                // The argument order differs from the first constructor here: view comes before
                // activity.
                MapSessionAction deferred = new MapSessionAction(session, view, activity, 2);
                if (session.styleLoaded) {
                    deferred.invoke();
                    return Unit.INSTANCE;
                }
                // Until the style has loaded, the kind 2 action is wrapped in a
                // RasterSessionRunnable with code 3 and kept on the session's pending callback
                // list.
                session.pendingMapCallbacks.add(new RasterSessionRunnable(deferred, 3));
                return Unit.INSTANCE;
            }
            default: {
                MapLibreMap mapLibreMap = session.mapLibreMap;
                if (mapLibreMap == null) {
                    return Unit.INSTANCE;
                }
                Location bestLocation = MapRepository.lastLocation;
                // The repository's cached location is used only if it exists and passes the
                // usability check. Otherwise the target falls back to the session's last LatLng,
                // which may be null.
                Location requestLoc = bestLocation != null && PiriMapLocationAccess.isUsable(bestLocation) ? bestLocation : null;
                LatLng targetLoc = requestLoc != null ? new LatLng(requestLoc.getLatitude(), requestLoc.getLongitude()) : session.lastLatLng;
                if (targetLoc != null) {
                    // When neither source gives a point, the immediate move is skipped, but the
                    // fresh location request below is still sent.
                    session.moveToPoint(view, targetLoc, requestLoc);
                }
                // The callback gets the session, the view and the point used for the immediate
                // move, which may be null.
                PiriMapLocationAccess.requestCurrentLocation(activity, mapLibreMap.getCameraPosition().target, new LocationResultCallback(session, view, targetLoc));
                return Unit.INSTANCE;
            }
        }
    }

    public MapSessionAction(PiriMapView.RasterSession session, PiriMapView view, FragmentActivity activity, int kind) {
        this.kind = kind;
        this.session = session;
        this.view = view;
        this.activity = activity;
    }
}
