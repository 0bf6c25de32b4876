/*
 * Touch listener that pans the zoomed help image by following the finger. It reads and writes the
 * fragment's scale, lastX and lastY fields and moves the image's translation by each move delta.
 * The fragment then clamps the resulting position.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help;

import android.view.MotionEvent;
import android.view.View;

import com.bridatro.maps.gpslocation.apps.databinding.FragmentTrafficFineHelpDescriptionBinding;

public final class ImageDragListener implements View.OnTouchListener {
    public final TrafficFineHelpDescriptionFragment fragment;

    public ImageDragListener(TrafficFineHelpDescriptionFragment trafficFineHelpDescriptionFragment) {
        this.fragment = trafficFineHelpDescriptionFragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        TrafficFineHelpDescriptionFragment trafficFineHelpDescriptionFragment = this.fragment;
        // Dragging is only possible while the image is zoomed in
        if (trafficFineHelpDescriptionFragment.scale <= 1.0f) {
            return false;
        }
        int actionMasked = motionEvent.getActionMasked();
        // 0 is ACTION_DOWN. The start point is recorded and the event consumed, which the view
        // needs in order to receive the following move events.
        if (actionMasked == 0) {
            trafficFineHelpDescriptionFragment.lastX = motionEvent.getRawX();
            trafficFineHelpDescriptionFragment.lastY = motionEvent.getRawY();
            return true;
        } else if (actionMasked != 2) {
            return false;
        } else {
            // Raw screen coordinates keep the delta independent of the image's own translation.
            // For example, lastX 100 and rawX 130 move the image 30 px to the right.
            float rawX = motionEvent.getRawX() - trafficFineHelpDescriptionFragment.lastX;
            float rawY = motionEvent.getRawY() - trafficFineHelpDescriptionFragment.lastY;
            trafficFineHelpDescriptionFragment.lastX = motionEvent.getRawX();
            trafficFineHelpDescriptionFragment.lastY = motionEvent.getRawY();
            View imageX = ((FragmentTrafficFineHelpDescriptionBinding) trafficFineHelpDescriptionFragment.getBinding()).image;
            imageX.setTranslationX(imageX.getTranslationX() + rawX);
            View imageY = ((FragmentTrafficFineHelpDescriptionBinding) trafficFineHelpDescriptionFragment.getBinding()).image;
            imageY.setTranslationY(imageY.getTranslationY() + rawY);
            // Translation is applied first and clamped afterwards, so the fragment alone decides
            // the allowed range.
            trafficFineHelpDescriptionFragment.clampTranslation();
            return true;
        }
    }
}
