@file:JvmName("NearbyPlaceKt")

package com.bridatro.maps.gpslocation.apps.data.model

import android.content.Context
import androidx.annotation.Keep
import com.bridatro.maps.gpslocation.apps.R

/**
 * Returns a list of nearby places, each represented by a `NearbyPlace` object.
 *
 * This function generates a list of predefined places (such as fuel stations, charging stations,
 * parking lots, ATMs, car services, etc.) and returns them as a list of `NearbyPlace` objects.
 * Each place includes a unique ID, a human-readable name, tags for search via Google Places and OpenStreetMap,
 * and a thumbnail image resource ID.
 *
 * @param context The context used to retrieve string resources for place names.
 * @return A list of `NearbyPlace` objects representing different types of nearby places.
 */
@Keep
fun getNearbyPlace(context: Context) = listOf(
    NearbyPlace(
        "app_nearly_gas_stations",
        context.getString(R.string.fuel_stations), "gas_station", "amenity:fuel",
        R.drawable.fuel_station
    ),
    NearbyPlace(
        "app_nearly_charging_stations",
        context.getString(R.string.charging_stations), "electric_vehicle_charging_station",
        "amenity:charging_station", R.drawable.charging_station
    ),
    NearbyPlace(
        "app_nearly_parking_lots", context.getString(R.string.parking_lots), "parking",
        "amenity:parking", R.drawable.parking_lots
    ),
    NearbyPlace(
        "app_nearly_atms", context.getString(R.string.atms), "atm", "amenity:atm",
        R.drawable.atms
    ),
    NearbyPlace(
        "app_nearly_car_service", context.getString(R.string.car_service), "car_repair",
        "shop:car_repair", R.drawable.car_service
    ),
    NearbyPlace(
        "app_nearly_car_wash", context.getString(R.string.car_wash), "car_wash",
        "amenity:car_wash", R.drawable.car_wash
    ),
    NearbyPlace(
        "app_nearly_rest_areas", context.getString(R.string.rest_areas), "rest_stop",
        "highway:rest_area", R.drawable.rest_areas
    ),
    NearbyPlace(
        "app_nearly_restaurants", context.getString(R.string.restaurants), "restaurant",
        "amenity:restaurant", R.drawable.restaurants
    ),
    NearbyPlace(
        "app_nearly_cafes", context.getString(R.string.cafes), "cafe", "amenity:cafe",
        R.drawable.cafes
    ),
    NearbyPlace(
        "app_nearly_hotels", context.getString(R.string.hotels), "lodging", "tourism:hotel",
        R.drawable.hotels
    ),
    NearbyPlace(
        "app_nearly_hospitals", context.getString(R.string.hospitals), "hospital",
        "amenity:hospital", R.drawable.hospital
    ),
    NearbyPlace(
        "app_nearly_pharmacies", context.getString(R.string.pharmacies), "pharmacy",
        "amenity:pharmacy", R.drawable.pharmacies
    ),
    NearbyPlace(
        "app_nearly_worship_places", context.getString(R.string.worship_places), "place_of_worship",
        "amenity:place_of_worship", R.drawable.worship_places
    ),
    NearbyPlace(
        "app_nearly_shopping_malls", context.getString(R.string.shopping_malls), "shopping_mall",
        "shop:mall", R.drawable.shopping_malls
    ),
    NearbyPlace(
        "app_nearly_tourist_attractions", context.getString(R.string.tourist_attractions), "tourist_attraction",
        "tourism:attraction", R.drawable.tourist_attractions
    ),
    NearbyPlace(
        "app_nearly_parks", context.getString(R.string.parks), "park", "leisure:park",
        R.drawable.parks
    ),
    NearbyPlace(
        "app_nearly_airports", context.getString(R.string.airports), "airport",
        "aeroway:aerodrome", R.drawable.airports
    ),
    NearbyPlace(
        "app_nearly_train_stations", context.getString(R.string.train_stations), "train_station",
        "railway:station", R.drawable.train_stations
    ),
    NearbyPlace(
        "app_nearly_bus_stations", context.getString(R.string.bus_stations), "bus_station",
        "amenity:bus_station", R.drawable.bus_station
    ), NearbyPlace(
        "app_nearly_public_transport_stops",
        context.getString(R.string.public_transport_stops), "transit_station",
        "public_transport:stop_position", R.drawable.public_transport
    )
)
