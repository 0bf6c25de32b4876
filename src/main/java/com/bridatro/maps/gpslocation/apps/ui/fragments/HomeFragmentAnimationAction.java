/*
 * Three no-argument actions that the home click listener passes together to
 * withLocationPermission. Code 0 reveals the live map, code 1 puts the blurred placeholder back
 * over it, and any other code shows the GPS-disabled dialog.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments;

import android.view.View;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.github.cyvirel.pirimap.util.PiriMapLocationAccess;
import com.bridatro.maps.gpslocation.apps.utils.AnimationUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HomeFragmentAnimationAction implements Function0 {
    public final int action;
    public final HomeFragment fragment;

    public HomeFragmentAnimationAction(HomeFragment homeFragment, int i) {
        this.action = i;
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.action;
        HomeFragment homeFragment = this.fragment;
        switch (i) {
            case 0:
                homeFragment.gpsEnabled = true;
                homeFragment.locationGranted = true;
                homeFragment.getBinding().mapView.mapViewLayout.setVisibility(View.VISIBLE);
                CardView mapViewLayout = homeFragment.getBinding().mapView.mapViewLayout;
                AnimationUtils.INSTANCE.fadeIn(mapViewLayout, 300L, 0L);
                // The blur overlay fades out alongside the map's 300 ms fade-in; runnable 4 then
                // hides it and restores its alpha for the next reveal.
                homeFragment.getBinding().mapView.mapBlurLayout.animate().alpha(0.0f).setDuration(300L).withEndAction(new HomeFragmentRunnable(homeFragment, 4)).start();
                // Runnable 5 is posted to the root view so the map fragment is attached and
                // refreshed later on the UI thread, not inside this callback.
                homeFragment.getBinding().getRoot().post(new HomeFragmentRunnable(homeFragment, 5));
                return Unit.INSTANCE;
            case 1:
                CardView mapBlurLayout = homeFragment.getBinding().mapView.mapBlurLayout;
                AnimationUtils.INSTANCE.fadeIn(mapBlurLayout, 600L, 0L);
                // The blur fades in over 600 ms while the map fades out over 500 ms; runnable 3
                // then sets the map to GONE so it no longer takes layout space.
                homeFragment.getBinding().mapView.mapViewLayout.animate().alpha(0.0f).setDuration(500L).withEndAction(new HomeFragmentRunnable(homeFragment, 3)).start();
                return Unit.INSTANCE;
            default:
                FragmentActivity requireActivity = homeFragment.requireActivity();
                PiriMapLocationAccess.INSTANCE.showGpsDisabledDialog(requireActivity, null);
                return Unit.INSTANCE;
        }
    }
}
