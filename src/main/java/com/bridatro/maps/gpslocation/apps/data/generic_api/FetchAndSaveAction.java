/*
 * Handles the list produced by a fetch. When the list holds at least one item, it builds a
 * GenericRepository$fetchAndSaveData$1$1 from the repository and that list, then passes it to
 * BuildersKt.c along with a scope made from DefaultIoScheduler.c. invoke then returns Unit.
 */
package com.bridatro.maps.gpslocation.apps.data.generic_api;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;
import kotlinx.coroutines.scheduling.DefaultScheduler;

public final class FetchAndSaveAction implements Function1 {
    public final GenericRepository repository;
    public FetchAndSaveAction(GenericRepository genericRepository) {
        this.repository = genericRepository;
    }
    @Override
    public final Object invoke(Object result) {
        List items = (List) result;
        AtomicBoolean atomicBoolean = GenericRepository.inProgress;
        // getClass() throws NullPointerException on a null list, so a null result stops here
        // before the isEmpty check.
        items.getClass();
        // Only saves when something was fetched.
        if (!items.isEmpty()) {
            DefaultScheduler defaultScheduler = Dispatchers.a;
            BuildersKt.c(CoroutineScopeKt.a(DefaultIoScheduler.c), null, null, new GenericRepository$fetchAndSaveData$1$1(repository, items, null), 3);
        }
        return Unit.INSTANCE;
    }
}
