/*
 * Runnable posted for two traffic-fine help fragments, with mode choosing the work. Mode 0
 * refreshes the description fragment's zoom controls, mode 1 scrolls its content to the bottom,
 * and any other value shows the premium dialog for the detail fragment.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help;

import com.github.cyvirel.base.view.CommonFragment;
import com.github.evvelia.ContextShare;
import com.bridatro.maps.gpslocation.apps.data.model.PremiumDialogType;
import com.bridatro.maps.gpslocation.apps.databinding.FragmentTrafficFineHelpDescriptionBinding;
import com.bridatro.maps.gpslocation.apps.ui.dialogs.paywall.PremiumDialog;
import kotlin.Unit;

public final class TrafficHelpRunnable implements Runnable {
    public final CommonFragment fragment;
    public final int mode;

    public TrafficHelpRunnable(CommonFragment commonFragment, int mode) {
        this.mode = mode;
        this.fragment = commonFragment;
    }

    @Override
    public final void run() {
        CommonFragment commonFragment = this.fragment;
        switch (mode) {
            case 0:
                ((TrafficFineHelpDescriptionFragment) commonFragment).updateZoomControls();
                return;
            case 1:
                ((FragmentTrafficFineHelpDescriptionBinding) ((TrafficFineHelpDescriptionFragment) commonFragment).getBinding()).scrollView.fullScroll(130);
                return;
            default:
                TrafficFineHelpDetailFragment trafficFineHelpDetailFragment = (TrafficFineHelpDetailFragment) commonFragment;
                // The dialog key combines countryId and cityId; for example, country 3 and city 0
                // give traffic_fine_help_detail_3_0. BackStackAction pops the detail screen, and
                // the last callback does nothing.
                new PremiumDialog(ContextShare.requireActivity(), "traffic_fine_help_detail_" + trafficFineHelpDetailFragment.countryId + "_" + trafficFineHelpDetailFragment.cityId, PremiumDialogType.TRAFFIC_FINE, new BackStackAction(trafficFineHelpDetailFragment), () -> Unit.INSTANCE).show();
                return;
        }
    }
}
