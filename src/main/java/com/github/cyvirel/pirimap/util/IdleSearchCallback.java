/*
 * A single Function1 serves several search callbacks, chosen by the action number. Action 0 looks
 * up an item by its display label and selects it, 1 selects an item passed in directly, and any
 * other value forwards a Location to the held object's invoke. The held object is cast for each
 * action, so the action and the object type must match at construction.
 */
package com.github.cyvirel.pirimap.util;

import android.location.Location;

import com.github.cyvirel.pirimap.data.model.SearchItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IdleSearchCallback implements Function1 {
    public final int action;
    public final Object search;
    public IdleSearchCallback(Object obj, int i) {
        this.action = i;
        this.search = obj;
    }

    private final Object selectByLabel(String label) {
        IdleDestinationSearchUtil idleDestinationSearchUtil = (IdleDestinationSearchUtil) this.search;
        // Unknown labels are ignored; only an item found in the map reaches onItemSelected.
        SearchItem searchItem = (SearchItem) idleDestinationSearchUtil.labelToItem.get(label);
        if (searchItem != null) {
            idleDestinationSearchUtil.onItemSelected.invoke(searchItem);
        }
        return Unit.INSTANCE;
    }

    private final Object selectItem(SearchItem searchItem) {
        ((IdleDestinationSearchUtil) this.search).onItemSelected.invoke(searchItem);
        return Unit.INSTANCE;
    }

    private final Object forwardLocation(Location location) {
        ((androidx.compose.foundation.text.selection.b) this.search).invoke(location);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        int action = this.action;
        switch (action) {
            case 0:
                return selectByLabel((String) p1);
            case 1:
                return selectItem((SearchItem) p1);
            // Every action other than 0 and 1 lands here, so the argument must be a Location.
            default:
                return forwardLocation((Location) p1);
        }
    }
}
