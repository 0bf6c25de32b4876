/*
 * Click listener for the image zoom buttons: mode 0 zooms in and any other mode zooms out. It
 * steps the fragment's scale by zoomStep, keeps it within minScale and maxScale, and then calls
 * updateZoomControls.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help;

import android.view.View;

public final class ZoomClickListener implements View.OnClickListener {
    public final TrafficFineHelpDescriptionFragment fragment;
    public final int mode;

    public ZoomClickListener(TrafficFineHelpDescriptionFragment trafficFineHelpDescriptionFragment, int mode) {
        this.mode = mode;
        this.fragment = trafficFineHelpDescriptionFragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                TrafficFineHelpDescriptionFragment trafficFineHelpDescriptionFragment = this.fragment;
                // Example: scale 2.5 plus step 0.5 gives 3.0, which a maxScale of 2.8 clamps to
                // 2.8. Further clicks stay at the maximum.
                float zoomedIn = trafficFineHelpDescriptionFragment.scale + trafficFineHelpDescriptionFragment.zoomStep;
                float maxScale = trafficFineHelpDescriptionFragment.maxScale;
                if (zoomedIn > maxScale) {
                    zoomedIn = maxScale;
                }
                trafficFineHelpDescriptionFragment.scale = zoomedIn;
                // updateZoomControls is called after the field is set, so it works from the new
                // scale.
                trafficFineHelpDescriptionFragment.updateZoomControls();
                return;
            default:
                TrafficFineHelpDescriptionFragment trafficFineHelpDescriptionFragment2 = this.fragment;
                float zoomedOut = trafficFineHelpDescriptionFragment2.scale - trafficFineHelpDescriptionFragment2.zoomStep;
                float minScale = trafficFineHelpDescriptionFragment2.minScale;
                // The scale never drops below minScale; for example, 1.2 minus 0.5 with a minimum
                // of 1.0 gives 1.0. At 1.0 or less, ImageDragListener no longer pans the image.
                if (zoomedOut < minScale) {
                    zoomedOut = minScale;
                }
                trafficFineHelpDescriptionFragment2.scale = zoomedOut;
                trafficFineHelpDescriptionFragment2.updateZoomControls();
                return;
        }
    }
}
