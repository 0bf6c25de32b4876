/*
 * Starts TrafficGuideDetailFragment$onViewCreated$1$1$1 for the fragment as a no-argument
 * callback. It passes the fragment's lifecycle scope and the main dispatcher to BuildersKt.c, and
 * does so only while the fragment is added.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.trafficguide;

import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class ViewCreatedLauncher implements Function0 {
    public final TrafficGuideDetailFragment fragment;

    public ViewCreatedLauncher(TrafficGuideDetailFragment trafficGuideDetailFragment) {
        this.fragment = trafficGuideDetailFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TrafficGuideDetailFragment fragment = this.fragment;
        // If the fragment is no longer added, nothing is started. Unit is returned either way.
        if (fragment.isAdded()) {
            LifecycleCoroutineScopeImpl scope = LifecycleOwnerKt.a(fragment);
            DefaultScheduler defaultScheduler = Dispatchers.a;
            BuildersKt.c(scope, MainDispatcherLoader.dispatcher, null, new TrafficGuideDetailFragment$onViewCreated$1$1$1(fragment, null), 2);
        }
        return Unit.INSTANCE;
    }
}
