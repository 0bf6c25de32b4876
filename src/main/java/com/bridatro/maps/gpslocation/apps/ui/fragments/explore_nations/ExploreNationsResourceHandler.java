/*
 * Receives the Resource result of a nations page load and hands it to the fragment's UI work. Type
 * 0 serves loading further pages and passes the resource to
 * ExploreNationsFragment$loadMoreData$1$1; any other type serves the first page and passes it to
 * ExploreNationsFragment$loadFirstPage$1$1. In both, an inactive view means the result is dropped
 * and the fragment's isLoading flag is cleared.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.explore_nations;

import androidx.lifecycle.LifecycleOwnerKt;

import com.github.cyvirel.json_api.model.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

public final class ExploreNationsResourceHandler implements Function1 {
    public final int type;

    public final ExploreNationsFragment fragment;

    public ExploreNationsResourceHandler(ExploreNationsFragment exploreNationsFragment, int i) {
        this.type = i;
        this.fragment = exploreNationsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.type;
        Resource resource = (Resource) obj;
        switch (i) {
            case 0:
                ExploreNationsFragment exploreNationsFragment = this.fragment;
                // Clearing isLoading when the result is dropped keeps the fragment from staying in
                // a loading state that no result will ever end.
                if (!exploreNationsFragment.isViewActive()) {
                    exploreNationsFragment.isLoading = false;
                } else {
                    // On this branch isLoading is not changed here; the launched
                    // ExploreNationsFragment$loadMoreData$1$1 receives the resource and the
                    // fragment.
                    BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(exploreNationsFragment.getViewLifecycleOwner()), null, null, new ExploreNationsFragment$loadMoreData$1$1(exploreNationsFragment, resource, null), 3);
                }
                return Unit.INSTANCE;
            default:
                ExploreNationsFragment exploreNationsFragment2 = this.fragment;
                if (!exploreNationsFragment2.isViewActive()) {
                    exploreNationsFragment2.isLoading = false;
                } else {
                    BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(exploreNationsFragment2.getViewLifecycleOwner()), null, null, new ExploreNationsFragment$loadFirstPage$1$1(exploreNationsFragment2, resource, null), 3);
                }
                return Unit.INSTANCE;
        }
    }
}
