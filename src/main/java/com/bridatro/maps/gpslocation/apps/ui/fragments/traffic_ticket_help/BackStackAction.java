/*
 * Zero-argument Kotlin callback that pops the detail fragment's navigation back stack and returns
 * Unit; TrafficHelpRunnable passes it to PremiumDialog.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.traffic_ticket_help;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackStackAction implements Function0 {
    public final TrafficFineHelpDetailFragment fragment;

    public BackStackAction(TrafficFineHelpDetailFragment trafficFineHelpDetailFragment) {
        this.fragment = trafficFineHelpDetailFragment;
    }

    @Override
    public final Object invoke() {
        // The boolean result of popBackStack is ignored, so nothing further happens when there is
        // nothing to pop.
        this.fragment.getNavController().popBackStack();
        return Unit.INSTANCE;
    }
}
