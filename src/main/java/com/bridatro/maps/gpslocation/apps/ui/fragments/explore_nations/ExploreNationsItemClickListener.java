/*
 * Turns a tap on a nations list row into a deferred navigation. The click wraps the stored
 * fragment and model in a type 1 ExploreNationsFilterHandler and hands it to
 * CommonMenuClick.whenContextReady.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.explore_nations;

import android.view.View;

import com.github.cyvirel.utils.integration.CommonMenuClick;
import com.bridatro.maps.gpslocation.apps.data.model.ExploreNationsModel;

public final class ExploreNationsItemClickListener implements View.OnClickListener {

    public final ExploreNationsFragment fragment;

    public final ExploreNationsModel model;

    public ExploreNationsItemClickListener(ExploreNationsFragment exploreNationsFragment, ExploreNationsModel exploreNationsModel) {
        this.fragment = exploreNationsFragment;
        this.model = exploreNationsModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 1 selects the navigation branch of ExploreNationsFilterHandler, which expects the
        // model as its payload.
        CommonMenuClick.whenContextReady(new ExploreNationsFilterHandler(this.fragment, this.model, 1));
    }
}
