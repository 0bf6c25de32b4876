// Stands in for Unity Ads' com.unity3d.ads.adplayer.AndroidWebViewContainer (the Unity Ads SDK is
// served by no reachable registry): only the touch hook that the R8-merged
// com.github.cyvirel.base.onboarding.OnboardingTouchListener reaches in its other case.
package com.unity3d.ads.adplayer;

import android.view.MotionEvent;
import android.view.View;

public class AndroidWebViewContainer {
    /** The last touch seen on the container's web view, or null before the first one. */
    public MotionEvent lastTouchEvent;

    /**
     * The web view's touch hook: keeps a copy of the event and lets the view handle it (never
     * consumes it).
     */
    public static boolean a(AndroidWebViewContainer container, View view, MotionEvent event) {
        if (container.lastTouchEvent != null) {
            container.lastTouchEvent.recycle();
        }
        container.lastTouchEvent = MotionEvent.obtain(event);
        return false;
    }
}
