/*
 * Receives the list from a network fetch and hands it to a
 * GenericRepository$fetchDataFromNetwork$1$1, empty or not, together with the five values stored
 * at construction. That object goes to BuildersKt.c with a scope from DefaultIoScheduler.c. The
 * class holds these values until invoke, and any use of the flag, the query map, the continuation
 * or the callback happens in that object.
 */
package com.bridatro.maps.gpslocation.apps.data.generic_api;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.SafeContinuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class FetchDataFromNetworkAction implements Function1 {
    public final AtomicBoolean refreshing;
    public final GenericRepository repository;
    public final Map queryParams;
    /**
     * SafeContinuation accepts a single resumption; resuming it a second time throws
     * IllegalStateException.
     */
    public final SafeContinuation continuation;
    public final Function1 callback;
    public FetchDataFromNetworkAction(AtomicBoolean refreshing, GenericRepository repository, Map queryParams, SafeContinuation continuation, Function1 callback) {
        this.refreshing = refreshing;
        this.repository = repository;
        this.queryParams = queryParams;
        this.continuation = continuation;
        this.callback = callback;
    }
    @Override
    public final Object invoke(Object result) {
        List remoteData = (List) result;
        AtomicBoolean atomicBoolean = GenericRepository.inProgress;
        // A null result throws NullPointerException here, before anything is scheduled.
        remoteData.getClass();
        DefaultScheduler defaultScheduler = Dispatchers.a;
        BuildersKt.c(CoroutineScopeKt.a(DefaultIoScheduler.c), null, null, new GenericRepository$fetchDataFromNetwork$1$1(refreshing, remoteData, repository, queryParams, continuation, callback, null), 3);
        return Unit.INSTANCE;
    }
}
