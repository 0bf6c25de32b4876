/*
 * Binds one row to its SearchItem: a click passes that item to the adapter's onItemClick hook,
 * which is read at click time, not at construction.
 */
package com.github.cyvirel.pirimap.util;

import android.view.View;

import com.github.cyvirel.pirimap.data.model.SearchItem;

public final class SearchItemClickListener implements View.OnClickListener {
    public final DestinationRouteInlineSearchUtil.RoutingInlineRowsAdapter adapter;
    public final SearchItem item;

    public SearchItemClickListener(DestinationRouteInlineSearchUtil.RoutingInlineRowsAdapter adapter, SearchItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onItemClick.invoke(this.item);
    }
}
