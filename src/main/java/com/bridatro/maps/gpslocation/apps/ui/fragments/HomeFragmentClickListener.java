/*
 * Routes every click on the home screen through one action code. Codes 0 to 2 and any code above
 * 12 run runMapClickAction. Menu entries pass a HomeFragmentNavigationCallback to
 * CommonMenuClick.handle, and that callback's own code picks the destination, so the two
 * numberings differ; for example, click 9 uses navigation code 8. Code 7 is a two-tap exit button,
 * code 8 asks for location access with three HomeFragmentAnimationAction outcomes, and code 12
 * applies a pending location on the map fragment.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments;

import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.github.cyvirel.pirimap.util.PiriMapLocationAccess;
import com.github.cyvirel.utils.integration.CommonMenuClick;
import com.bridatro.maps.gpslocation.apps.ui.activities.MainActivity;
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.HomeMapFragment;

public final class HomeFragmentClickListener implements android.view.View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeFragmentClickListener(HomeFragment homeFragment, int i) {
        this.action = i;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(android.view.View view) {
        int i = this.action;
        HomeFragment homeFragment = this.fragment;
        switch (i) {
            case 0:
                homeFragment.runMapClickAction();
                return;
            case 1:
                homeFragment.runMapClickAction();
                return;
            case 2:
                homeFragment.runMapClickAction();
                return;
            case 3:
                CommonMenuClick.handle(new HomeFragmentNavigationCallback(homeFragment, 6));
                return;
            case 4:
                CommonMenuClick.handle(new HomeFragmentNavigationCallback(homeFragment, 3));
                return;
            case 5:
                CommonMenuClick.handle(new HomeFragmentNavigationCallback(homeFragment, 7));
                return;
            case 6:
                CommonMenuClick.handle(new HomeFragmentNavigationCallback(homeFragment, 0));
                return;
            case 7:
                // hideExitLabelTask and handler are shared fragment state, so every tap removes
                // and reposts the same runnable instead of stacking new ones.
                HomeFragmentRunnable homeFragmentRunnable = homeFragment.hideExitLabelTask;
                Handler handler = homeFragment.handler;
                if (!homeFragment.exitLabelVisible) {
                    // First tap: reveal the exit label; a second tap within the timeout opens the exit dialog.
                    homeFragment.exitLabelVisible = true;
                    View homeExitLabel = homeFragment.getBinding().homeExitLabel;
                    // The slide distance is 20 dp in pixels: at density 2.0 the label starts 40 px
                    // to the left and slides to 0.
                    float f = homeFragment.getResources().getDisplayMetrics().density * 20.0f;
                    // Cancelling any running animation first stops a half-finished hide from
                    // overriding the new alpha and offset.
                    homeExitLabel.animate().cancel();
                    homeExitLabel.setAlpha(0.0f);
                    homeExitLabel.setTranslationX(-f);
                    LinearLayout homeExitButton = homeFragment.getBinding().homeExitButton;
                    AutoTransition autoTransition = new AutoTransition();
                    autoTransition.setDuration(280L);
                    // The delayed transition must begin before the visibility change so that the
                    // button's resize animates over the same 280 ms as the label.
                    TransitionManager.beginDelayedTransition(homeExitButton, autoTransition);
                    homeExitLabel.setVisibility(View.VISIBLE);
                    homeExitLabel.animate().alpha(1.0f).translationX(0.0f).setDuration(280L).setInterpolator(new DecelerateInterpolator()).start();
                    // Removing before posting keeps a single pending hide, due 2500 ms after this
                    // tap.
                    handler.removeCallbacks(homeFragmentRunnable);
                    handler.postDelayed(homeFragmentRunnable, 2500L);
                } else {
                    // The pending hide is cancelled so the label stays up while the exit dialog
                    // shows; if the host is not a MainActivity, nothing more happens.
                    handler.removeCallbacks(homeFragmentRunnable);
                    FragmentActivity requireActivity = homeFragment.requireActivity();
                    MainActivity mainActivity = requireActivity instanceof MainActivity ? (MainActivity) requireActivity : null;
                    if (mainActivity != null) {
                        mainActivity.showExitDialog();
                    }
                }
                return;
            case 8:
                FragmentActivity requireActivity2 = homeFragment.requireActivity();
                // The three actions are passed in the order 0, 1, 2: reveal the map, restore the
                // blur, show the GPS-disabled dialog.
                PiriMapLocationAccess.INSTANCE.withLocationPermission(requireActivity2, new HomeFragmentAnimationAction(homeFragment, 0), new HomeFragmentAnimationAction(homeFragment, 1), new HomeFragmentAnimationAction(homeFragment, 2));
                return;
            case 9:
                CommonMenuClick.handle(new HomeFragmentNavigationCallback(homeFragment, 8));
                return;
            case 10:
                CommonMenuClick.handle(new HomeFragmentNavigationCallback(homeFragment, 2));
                return;
            case 11:
                CommonMenuClick.handle(new HomeFragmentNavigationCallback(homeFragment, 5));
                return;
            case 12:
                HomeMapFragment homeMapFragment = homeFragment.mapFragment;
                // Without an attached map fragment the tap does nothing.
                if (homeMapFragment != null) {
                    homeMapFragment.applyPendingLocation();
                    return;
                }
                return;
            default:
                homeFragment.runMapClickAction();
                return;
        }
    }
}
