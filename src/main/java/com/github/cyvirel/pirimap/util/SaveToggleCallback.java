/*
 * Turns a save toggle from the idle search list into a toggleSave block built from the flag, the
 * search util and the item. That block is handed to BuildersKt.c together with the activity's
 * lifecycle scope, and the callback returns Unit.
 */
package com.github.cyvirel.pirimap.util;

import androidx.lifecycle.LifecycleOwnerKt;

import com.github.cyvirel.pirimap.data.model.SearchItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;

public final class SaveToggleCallback implements Function2 {
    public final IdleDestinationSearchUtil search;

    public SaveToggleCallback(IdleDestinationSearchUtil idleDestinationSearchUtil) {
        this.search = idleDestinationSearchUtil;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SearchItem searchItem = (SearchItem) obj;
        // The first argument must be a SearchItem and the second a Boolean, or the casts fail.
        boolean booleanValue = ((Boolean) obj2).booleanValue();
        IdleDestinationSearchUtil search = this.search;
        BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(search.activity), null, null, new IdleDestinationSearchUtil$toggleSave$1(booleanValue, search, searchItem, null), 3);
        return Unit.INSTANCE;
    }
}
