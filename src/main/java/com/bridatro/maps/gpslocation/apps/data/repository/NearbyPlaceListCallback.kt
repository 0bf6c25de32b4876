/*
 * Turns a Retrofit FeatureCollection reply into nearby-place models for the success handler, or
 * into the localized "no nearby place found" text for the error callback.
 */
package com.bridatro.maps.gpslocation.apps.data.repository

import com.github.evvelia.ContextShare
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.model.FeatureCollection
import com.bridatro.maps.gpslocation.apps.data.model.toModel
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.NearbyPlaceResultHandler
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Retrofit callback for nearby place list responses.
 */
internal class NearbyPlaceListCallback(
    private val onSuccess: NearbyPlaceResultHandler,
    private val onError: (String) -> Unit
) : Callback<FeatureCollection> {

    override fun onResponse(
        call: Call<FeatureCollection>,
        response: Response<FeatureCollection>
    ) {
        if (response.isSuccessful) {
            // Features that toModel maps to null are dropped, and a missing body or features list
            // gives an empty list, so success can deliver zero places.
            val places = response.body()?.features?.mapNotNull { it.toModel() } ?: emptyList()
            onSuccess(places)
        } else {
            // Non-2xx statuses report the same text as network failures in onFailure.
            onError(
                ContextShare.getCurrentContext().getString(R.string.no_nearby_place_found)
            )
        }
    }

    override fun onFailure(call: Call<FeatureCollection>, t: Throwable) {
        onError(
            ContextShare.getCurrentContext().getString(R.string.no_nearby_place_found)
        )
    }
}
