/*
 * Routes a chosen search result to the inline search's completePick, with the action number fixing
 * the target. Action 0 completes a FROM pick, 1 a TO pick, and any other value an extra-stop pick.
 */
package com.github.cyvirel.pirimap.util;

import com.github.cyvirel.pirimap.data.model.RouteStopSlot;
import com.github.cyvirel.pirimap.data.model.SearchItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchItemSelectedCallback implements Function1 {
    public final int action;
    public final DestinationRouteInlineSearchUtil search;

    public SearchItemSelectedCallback(DestinationRouteInlineSearchUtil destinationRouteInlineSearchUtil, int i) {
        this.action = i;
        this.search = destinationRouteInlineSearchUtil;
    }

    private final Object pickFrom(SearchItem searchItem) {
        this.search.completePick(searchItem, false, RouteStopSlot.FROM);
        return Unit.INSTANCE;
    }

    private final Object pickTo(SearchItem searchItem) {
        this.search.completePick(searchItem, false, RouteStopSlot.TO);
        return Unit.INSTANCE;
    }

    /**
     * The extra-stop case passes true with no slot, while FROM and TO pass false with an explicit
     * slot.
     */
    private final Object pickAppend(SearchItem searchItem) {
        this.search.completePick(searchItem, true, null);
        return Unit.INSTANCE;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0:
                return pickFrom((SearchItem) obj);
            case 1:
                return pickTo((SearchItem) obj);
            default:
                return pickAppend((SearchItem) obj);
        }
    }
}
