/*
 * Handles a fetched Resource for TrafficGuideDetailFragment. When the result arrives and the
 * fragment is still added, it passes the fragment's lifecycle scope, the main dispatcher and a new
 * TrafficGuideDetailFragment$fetchData$1$1 holding the fragment and resource to BuildersKt.c.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.trafficguide;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwnerKt;

import com.github.cyvirel.json_api.model.Resource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class FetchDataCallback implements Function1 {
    public final TrafficGuideDetailFragment fragment;

    public FetchDataCallback(TrafficGuideDetailFragment trafficGuideDetailFragment) {
        this.fragment = trafficGuideDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The cast and the getClass call throw at once if the argument is null or is not a
        // Resource.
        Resource resource = (Resource) obj;
        resource.getClass();
        final TrafficGuideDetailFragment fragment = this.fragment;
        // If the fragment is no longer added, the result is ignored and nothing is started. Unit
        // is returned either way.
        if (fragment.isAdded()) {
            LifecycleCoroutineScopeImpl scope = LifecycleOwnerKt.a(fragment);
            DefaultScheduler defaultScheduler = Dispatchers.a;
            BuildersKt.c(scope, MainDispatcherLoader.dispatcher, null, new TrafficGuideDetailFragment$fetchData$1$1(fragment, resource, null), 2);
        }
        return Unit.INSTANCE;
    }
}
