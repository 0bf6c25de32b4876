/*
 * Receives the result of an asynchronous Geocoder reverse lookup and writes it into the nearby
 * screen's current-location text view. The fragment and a fallback string are fixed at
 * construction, and onGeocode moves to the main thread before it touches any view.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.nearby;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.bridatro.maps.gpslocation.apps.databinding.FragmentNearbyBinding;

import java.util.List;

public final class NearbyAddressListener implements Geocoder.GeocodeListener {
    public final String fallbackText;
    public final NearbyFragment fragment;

    public NearbyAddressListener(NearbyFragment fragment2, String str) {
        this.fragment = fragment2;
        this.fallbackText = str;
    }

    @Override
    public final void onGeocode(final List<Address> list) {
        NearbyFragment nearbyFragment = this.fragment;
        String fallbackText2 = this.fallbackText;
        // Geocoder can deliver results off the main thread, so the view update is posted to the
        // main looper. The fields are copied into locals first so the lambda can capture them.
        new Handler(Looper.getMainLooper()).post(() -> {
            // The fragment may no longer be added by the time the post runs, and in that case the
            // text is left untouched.
            if (nearbyFragment.isAdded()) {
                TextView textView = ((FragmentNearbyBinding) nearbyFragment.getBinding()).currentLocationTextView;
                // Show the first address line, or the fallback text when nothing was found
                String addressLine = !list.isEmpty() ? list.get(0).getAddressLine(0) : fallbackText2;
                textView.setText(addressLine);
            }
        });
    }
}
