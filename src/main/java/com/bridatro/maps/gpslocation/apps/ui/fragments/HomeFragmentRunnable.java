/*
 * Deferred work for the home fragment, posted by action code to handlers, views and animation end
 * actions. Codes 0, 5 and 6 attach the map fragment, and 5 also refreshes it and applies a pending
 * location. Code 1 shows the premium welcome dialog once, 2 hides the exit label, and 3 and 4 hide
 * the map and blur layouts after their fade-outs. Any other code schedules code 1 to run 400 ms
 * later.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.github.cyvirel.utils.shader_pref.DefaultValue;
import com.github.cyvirel.utils.shader_pref.LocalDatabase;
import com.github.cyvirel.utils.shader_pref.PreferenceType;
import com.github.cyvirel.utils.subscription.SubscriptionUtils;
import com.bridatro.maps.gpslocation.apps.ui.dialogs.premium.PremiumWelcomeDialog;
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.HomeMapFragment;

public final class HomeFragmentRunnable implements Runnable {
    public final int action;
    public final HomeFragment fragment;

    public HomeFragmentRunnable(HomeFragment homeFragment, int i) {
        this.action = i;
        this.fragment = homeFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HomeMapFragment homeMapFragment;
        int i = this.action;
        HomeFragment homeFragment = this.fragment;
        switch (i) {
            case 0:
                // isAdded is tested first because getChildFragmentManager throws on a detached
                // fragment; while the child manager has saved its state, attaching is skipped.
                if (homeFragment.isAdded() && !homeFragment.getChildFragmentManager().isStateSaved()) {
                    homeFragment.attachMapFragment();
                }
                break;
            case 1:
                if (SubscriptionUtils.isPremium()) {
                    Context context = LocalDatabase.appContext;
                    DefaultValue.BooleanDefault defaultValue = new DefaultValue.BooleanDefault(false);
                    PreferenceType preferenceType = PreferenceType.Config.config;
                    // The shown flag defaults to false, so a premium user gets the dialog until
                    // the flag is first written.
                    Object obj = LocalDatabase.get("premium_welcome_dialog_shown", defaultValue, preferenceType);
                    if (!((Boolean) obj).booleanValue()) {
                        FragmentActivity activity = homeFragment.getActivity();
                        if (activity != null) {
                            new PremiumWelcomeDialog(activity).show();
                            // The flag is written only after show, and only when an activity
                            // exists; with no activity, the check repeats on the next run.
                            LocalDatabase.putConfig(Boolean.TRUE, "premium_welcome_dialog_shown");
                        }
                    }
                }
                break;
            case 2:
                // A hide that runs after the label is already hidden finds the flag false and does
                // nothing.
                if (homeFragment.exitLabelVisible) {
                    homeFragment.animateExitLabelOut();
                    break;
                }
                break;
            case 3:
                homeFragment.getBinding().mapView.mapViewLayout.setVisibility(View.GONE);
                break;
            case 4:
                homeFragment.getBinding().mapView.mapBlurLayout.setVisibility(View.GONE);
                // Alpha goes back to 1 after the fade to 0, so the overlay is opaque when it is
                // next made visible.
                homeFragment.getBinding().mapView.mapBlurLayout.setAlpha(1.0f);
                break;
            case 5:
                if (homeFragment.isAdded() && !homeFragment.getChildFragmentManager().isStateSaved()) {
                    homeFragment.attachMapFragment();
                    // Refresh and pending location run only if attaching left a map fragment in
                    // place, and each step reads mapFragment afresh.
                    homeMapFragment = homeFragment.mapFragment;
                    if (homeMapFragment != null) {
                        homeMapFragment.refreshMap();
                    }
                    HomeMapFragment pendingMapFragment = homeFragment.mapFragment;
                    if (pendingMapFragment != null) {
                        pendingMapFragment.applyPendingLocation();
                    }
                }
                break;
            case 6:
                if (homeFragment.isAdded() && !homeFragment.getChildFragmentManager().isStateSaved()) {
                    homeFragment.attachMapFragment();
                    return;
                }
                return;
            default:
                // A main-looper Handler makes the welcome check run on the UI thread 400 ms later,
                // whatever thread ran this.
                new Handler(Looper.getMainLooper()).postDelayed(new HomeFragmentRunnable(homeFragment, 1), 400L);
                return;
        }
    }
}
