/*
 * Routes touch events by classId. Id 0 feeds them to a GestureDetector and then reports a click on
 * the view, and any other id delegates to a static handler on AndroidWebViewContainer and returns
 * its result.
 */
package com.github.cyvirel.base.onboarding;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.unity3d.ads.adplayer.AndroidWebViewContainer;

public final class OnboardingTouchListener implements View.OnTouchListener {
    public final int classId;
    public final Object target;

    public OnboardingTouchListener(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i = this.classId;
        Object obj = this.target;
        switch (i) {
            case 0:
                GestureDetector gestureDetector = (GestureDetector) obj;
                int initialPage = CommonOnboardingView.INITIAL_PAGE_INDEX;
                gestureDetector.onTouchEvent(motionEvent);
                view.performClick();
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs after the detector has seen it.
                return false;
            default:
                return AndroidWebViewContainer.a((AndroidWebViewContainer) obj, view, motionEvent);
        }
    }
}
