/*
 * Reacts to view layout changes for one of three targets picked by classId. Id 0 reapplies overlay
 * margins on an onboarding view on every layout pass. Id 1 posts work for a carousel layout
 * manager only when the bounds actually moved, and any other id refreshes a radar map fragment's
 * proximity warning.
 */
package com.github.cyvirel.base.onboarding;

import android.location.Location;
import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.bridatro.maps.gpslocation.apps.ui.fragments.maps.RadarMapsFragment;

public final class OnboardingLayoutListener implements View.OnLayoutChangeListener {
    public final int classId;
    public final Object target;

    public OnboardingLayoutListener(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.classId) {
            case 0: {
                CommonOnboardingView onboardingView = (CommonOnboardingView) this.target;
                int initialPage = CommonOnboardingView.INITIAL_PAGE_INDEX;
                onboardingView.applyOverlayMargins();
                return;
            }
            case 1: {
                CarouselLayoutManager layoutManager = (CarouselLayoutManager) this.target;
                // Comparing all four edges with their old values skips passes where the bounds are
                // unchanged, for example left 0 and right 1080 both before and after. View.post
                // runs the work after this callback returns, rather than during the layout pass.
                if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
                    v.post(new com.facebook.internal.a_2(layoutManager, 14));
                    return;
                }
                return;
            }
            default: {
                RadarMapsFragment fragment = (RadarMapsFragment) this.target;
                // The warning is shown only when the fragment still has a view, its map is ready
                // and a current location is known. Otherwise the change is ignored.
                if (fragment.getView() != null && fragment.mapReady) {
                    Location location = fragment.currentLocation;
                    if (location != null) {
                        fragment.showProximityWarning(location);
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
