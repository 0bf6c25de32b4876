/*
 * Acts as a one-argument callback whose behaviour depends on type, with the payload cast to match.
 * Type 0 receives a Resource and, only while the fragment's view is active, passes it with the
 * ArrayList payload to a new ExploreNationsFragment$filterCountries$1$1 through BuildersKt.c on
 * the view lifecycle scope. Any other type ignores its argument and navigates to the nation detail
 * destination with the ExploreNationsModel payload. ExploreNationsItemClickListener builds the
 * type 1 variant when a row is tapped.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.explore_nations;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;

import com.github.cyvirel.json_api.model.Resource;
import com.github.cyvirel.utils.utilities.NavigationUtils;
import com.bridatro.maps.gpslocation.apps.R;
import com.bridatro.maps.gpslocation.apps.data.model.ExploreNationsModel;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

public final class ExploreNationsFilterHandler implements Function1 {
    public final int type;

    public final ExploreNationsFragment fragment;

    /**
     * Holds an ArrayList for type 0 and an ExploreNationsModel for any other type; a mismatched
     * pairing fails with ClassCastException in invoke.
     */
    public final Serializable payload;

    public ExploreNationsFilterHandler(ExploreNationsFragment exploreNationsFragment, Serializable serializable, int i) {
        this.type = i;
        this.fragment = exploreNationsFragment;
        this.payload = serializable;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        Serializable serializable = this.payload;
        ExploreNationsFragment exploreNationsFragment = this.fragment;
        switch (i) {
            case 0:
                ArrayList arrayList = (ArrayList) serializable;
                Resource resource = (Resource) obj;
                // When the view is not active the resource is dropped and nothing is launched, so
                // no work touches a view that is gone.
                if (exploreNationsFragment.isViewActive()) {
                    BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(exploreNationsFragment.getViewLifecycleOwner()), null, null, new ExploreNationsFragment$filterCountries$1$1(exploreNationsFragment, resource, arrayList, null), 3);
                }
                return Unit.INSTANCE;
            default:
                ExploreNationsModel exploreNationsModel = (ExploreNationsModel) serializable;
                Bundle bundle = new Bundle();
                // The model travels to the detail destination under this key, so whatever reads it
                // there must use the same key.
                bundle.putSerializable("explore_nations_detail", exploreNationsModel);
                NavigationUtils.navigateSafely(exploreNationsFragment.getNavController(), R.id.exploreNationsDetailFragment, bundle, 4);
                return Unit.INSTANCE;
        }
    }
}
