/*
 * Takes the Integer from a fetch and passes it to a
 * GenericRepository$maybeTriggerVersionRefresh$1$1$1, along with the repository and the timestamp
 * fixed at construction. That object is handed to BuildersKt.c with a scope from
 * DefaultIoScheduler.c.
 */
package com.bridatro.maps.gpslocation.apps.data.generic_api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class VersionRefreshAction implements Function1 {
    public final GenericRepository repository;
    public final long timestamp;
    public VersionRefreshAction(GenericRepository genericRepository, long timestamp) {
        this.repository = genericRepository;
        this.timestamp = timestamp;
    }
    @Override
    public final Object invoke(Object result) {
        // Casting null to Integer succeeds, so a null result reaches the scheduled object as null,
        // while any other non-Integer value throws ClassCastException.
        Integer fetched = (Integer) result;
        DefaultScheduler defaultScheduler = Dispatchers.a;
        BuildersKt.c(CoroutineScopeKt.a(DefaultIoScheduler.c), null, null, new GenericRepository$maybeTriggerVersionRefresh$1$1$1(fetched, repository, timestamp, null), 3);
        return Unit.INSTANCE;
    }
}
