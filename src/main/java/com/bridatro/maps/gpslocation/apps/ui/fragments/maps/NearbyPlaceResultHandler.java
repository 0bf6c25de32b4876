/*
 * Two-stage callback for the nearby-places map, chosen by type. Type 0 receives a Location: on
 * null it shows a throttled "location unavailable" toast, otherwise it stores the location, moves
 * the map to it, and queues a nearby-place request, passing the callback a type 1 handler plus a
 * toast dispatcher. Type 1 receives a list of NearlyPlaceModel: an empty list opens a Google Maps
 * search for the place's Google tag, and a non-empty one adds a map marker for each entry that has
 * both coordinates. Both stages do their UI work only while the fragment is added.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.maps;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.util.Log;

import com.github.cyvirel.pirimap.PiriMapView;
import com.github.cyvirel.pirimap.data.model.PiriMapMarker;
import com.github.cyvirel.utils.extensions.ContextExtensionsKt;
import com.github.evvelia.ContextShare;
import com.bridatro.maps.gpslocation.apps.data.api.NearbyPlaceService;
import com.bridatro.maps.gpslocation.apps.data.model.FeatureCollection;
import com.bridatro.maps.gpslocation.apps.data.model.NearbyPlace;
import com.bridatro.maps.gpslocation.apps.data.model.NearlyPlaceModel;
import com.bridatro.maps.gpslocation.apps.data.repository.NearbyPlaceRepository;
import com.bridatro.maps.gpslocation.apps.data.repository.NearbyPlaceListCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import org.maplibre.android.geometry.LatLng;

import retrofit2.Call;

public final class NearbyPlaceResultHandler implements Function1 {
    public final int type;

    public final NearbyMapFragment fragment;

    /**
     * The selected place category; null is allowed and leads to an empty OSM tag and no search
     * fallback.
     */
    public final NearbyPlace place;

    public NearbyPlaceResultHandler(NearbyMapFragment nearbyMapFragment, NearbyPlace nearbyPlace, int i) {
        this.type = i;
        this.fragment = nearbyMapFragment;
        this.place = nearbyPlace;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String googleTag;
        int i = this.type;
        NearbyPlace nearbyPlace = this.place;
        NearbyMapFragment nearbyMapFragment = this.fragment;
        switch (i) {
            case 0:
                Location location = (Location) obj;
                if (location == null) {
                    if (nearbyMapFragment.isAdded()) {
                        Context context = nearbyMapFragment.getContext();
                        if (context != null) {
                            String string = nearbyMapFragment.getString(com.github.cyvirel.pirimap.R.string.piri_map_location_unavailable);
                            ContextExtensionsKt.showToastThrottled(context, string);
                        }
                    }
                } else {
                    // lastLocation is stored even when the fragment is no longer added; only the
                    // map move and the request depend on isAdded.
                    nearbyMapFragment.lastLocation = location;
                    if (nearbyMapFragment.isAdded()) {
                        PiriMapView piriMapView = nearbyMapFragment.mapView;
                        if (piriMapView != null) {
                            piriMapView.onLocationUpdate(location, true, nearbyMapFragment.zoom);
                        }
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        // A null place or null tag becomes "", so the request is still sent, just
                        // without a category.
                        String osmTag = nearbyPlace != null ? nearbyPlace.getOsmTag() : null;
                        if (osmTag == null) {
                            osmTag = "";
                        }
                        NearbyPlaceRepository repository = new NearbyPlaceRepository();
                        // The same fragment and place are carried into the type 1 handler so the
                        // list stage can read the place's Google tag.
                        NearbyPlaceResultHandler resultHandler = new NearbyPlaceResultHandler(nearbyMapFragment, nearbyPlace, 1);
                        // the error message as a throttled toast while the fragment is added (ActionDispatcher case 10)
                        Function1<String, Unit> dispatcher = text -> {
                            // The fragment is checked again when the error arrives, because the
                            // request completes later and the fragment may have been removed by
                            // then.
                            Context ctx = nearbyMapFragment.isAdded() ? nearbyMapFragment.getContext() : null;
                            if (ctx != null) ContextExtensionsKt.showToastThrottled(ctx, text);
                            return Unit.INSTANCE;
                        };
                        NearbyPlaceService service = repository.getNearbyPlaceService();
                        if (service != null) {
                            // Coordinates are sent as decimal strings, so a latitude of 48.8566
                            // becomes "48.8566"; if the service or the call is null, nothing is
                            // requested and no error is shown.
                            Call<FeatureCollection> call = service.getNearbyPlaces(String.valueOf(latitude), String.valueOf(longitude), osmTag, 10, 50);
                            if (call != null) {
                                call.enqueue(new NearbyPlaceListCallback(resultHandler, dispatcher));
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // A null list fails with NullPointerException at isEmpty, but only while the
                // fragment is added.
                List list = (List) obj;
                if (nearbyMapFragment.isAdded()) {
                    if (list.isEmpty()) {
                        // The tag counts as missing when the place is null, the tag is null or the
                        // tag is empty, and then nothing is shown for an empty result.
                        if (nearbyPlace == null || (googleTag = nearbyPlace.getGoogleTag()) == null || googleTag.length() == 0) {
                            googleTag = null;
                        }
                        // No nearby results: fall back to a Google Maps search
                        if (googleTag != null) {
                            new NearbyPlaceRepository();
                            // The context comes from ContextShare rather than the fragment, and
                            // starting an activity from a non-activity context requires
                            // FLAG_ACTIVITY_NEW_TASK, which is why the flag is added.
                            Context context = ContextShare.getContext();
                            try {
                                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.google.com/maps/search/".concat(googleTag))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                ContextExtensionsKt.showToastThrottled(context, "No application can handle this request. Please install a webbrowser");
                            }
                        }
                    } else {
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            NearlyPlaceModel nearlyPlaceModel = (NearlyPlaceModel) it.next();
                            Double lat = nearlyPlaceModel.getLat();
                            // Entries missing either coordinate are skipped silently and add no
                            // marker.
                            if (lat != null) {
                                double doubleValue = lat.doubleValue();
                                Double lon = nearlyPlaceModel.getLon();
                                if (lon != null) {
                                    double doubleValue2 = lon.doubleValue();
                                    String name = nearlyPlaceModel.getName();
                                    // A null name still yields a marker, titled "" and with an id
                                    // built from the empty name's hash.
                                    if (name == null) {
                                        name = "";
                                    }
                                    ArrayList arrayList = nearbyMapFragment.markers;
                                    PiriMapView piriMapView2 = nearbyMapFragment.mapView;
                                    if (piriMapView2 == null) {
                                        // With no map view the entry is logged and dropped rather
                                        // than kept in markers for later.
                                        Log.e("NearbyMapFragment", "Cannot add marker: piri map is null");
                                    } else {
                                        // The id joins the name's hash and both coordinates, so a
                                        // hash h with lat 48.5 and lon 2.25 gives "h_48.5_2.25";
                                        // equal names at equal coordinates produce equal ids.
                                        String markerId = name.hashCode() + "_" + doubleValue + "_" + doubleValue2;
                                        PiriMapMarker piriMapMarker = new PiriMapMarker(markerId, new LatLng(doubleValue, doubleValue2), name);
                                        arrayList.add(piriMapMarker);
                                        // markers is never cleared here, so each result adds to
                                        // earlier ones. The whole list is pushed as a copy after
                                        // every addition, so n entries mean n setExtraMarkers
                                        // calls.
                                        piriMapView2.setExtraMarkers(CollectionsKt.toList(arrayList));
                                    }
                                }
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
