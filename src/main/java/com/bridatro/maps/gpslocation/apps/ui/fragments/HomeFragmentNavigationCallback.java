/*
 * Single-argument callbacks for the home fragment. Code 1 takes a String and shows it as the
 * nearest-radar text. Every other code ignores its argument and navigates with navigateSafely to
 * one fixed destination, and code 8 or any unlisted code lands on the AI assistant screen. Each
 * branch returns Unit.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments;

import com.github.cyvirel.utils.utilities.NavigationUtils;
import com.bridatro.maps.gpslocation.apps.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HomeFragmentNavigationCallback implements Function1 {
    public final int action;
    public final HomeFragment fragment;

    public HomeFragmentNavigationCallback(HomeFragment homeFragment, int i) {
        this.action = i;
        this.fragment = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.action;
        HomeFragment homeFragment = this.fragment;
        switch (i) {
            case 0:
                NavigationUtils.navigateSafely(homeFragment.getNavController(), R.id.trafficFineHelpFragment, null);
                return Unit.INSTANCE;
            case 1:
                // A non-null argument that is not a String throws ClassCastException here.
                String str = (String) obj;
                // The result can arrive after the fragment has left its host, when getString would
                // throw, so the text is set only while the fragment is added.
                if (homeFragment.isAdded()) {
                    // A null result shows the placeholder string instead of empty text.
                    homeFragment.getBinding().mapView.nearestRadarTextView.setText(str == null ? homeFragment.getString(R.string.nearest_radar_placeholder) : str);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 2:
                NavigationUtils.navigateSafely(homeFragment.getNavController(), R.id.locationFinderFragment, null);
                return Unit.INSTANCE;
            case 3:
                NavigationUtils.navigateSafely(homeFragment.getNavController(), R.id.nearbyFragment, null);
                return Unit.INSTANCE;
            case 4:
                NavigationUtils.navigateSafely(homeFragment.getNavController(), R.id.radarFragment, null);
                return Unit.INSTANCE;
            case 5:
                NavigationUtils.navigateSafely(homeFragment.getNavController(), R.id.hudListFragment, null);
                return Unit.INSTANCE;
            case 6:
                NavigationUtils.navigateSafely(homeFragment.getNavController(), R.id.videosFragment, null);
                return Unit.INSTANCE;
            case 7:
                NavigationUtils.navigateSafely(homeFragment.getNavController(), R.id.trafficGuideFragment, null);
                return Unit.INSTANCE;
            // Reached by code 8, which click 9 of HomeFragmentClickListener uses, and by any code
            // without its own case.
            default:
                NavigationUtils.navigateSafely(homeFragment.getNavController(), R.id.AIAssistantFragment, null);
                return Unit.INSTANCE;
        }
    }
}
