/*
 * A click listener shared by several controls, with the action number choosing the behaviour.
 * Actions 0 and 1 switch the idle search browser to its RECENT or SAVED tab, and 2 runs its back
 * handling. Any other value fires a row adapter's your-location hook. The held object must be an
 * IdleDestinationSearchUtil for 0 to 2 and a RoutingInlineRowsAdapter otherwise, or the cast
 * fails.
 */
package com.github.cyvirel.pirimap.util;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class IdleTabClickListener implements View.OnClickListener {
    public final int action;
    public final Object search;
    public IdleTabClickListener(Object obj, int i) {
        this.action = i;
        this.search = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        switch (action) {
            case 0:
                ((IdleDestinationSearchUtil) this.search).selectTab(IdleDestinationSearchUtil.BrowseTab.RECENT);
                break;
            case 1:
                ((IdleDestinationSearchUtil) this.search).selectTab(IdleDestinationSearchUtil.BrowseTab.SAVED);
                break;
            case 2:
                ((IdleDestinationSearchUtil) this.search).handleBack();
                break;
            default:
                DestinationRouteInlineSearchUtil.RoutingInlineRowsAdapter adapter = (DestinationRouteInlineSearchUtil.RoutingInlineRowsAdapter) this.search;
                Function0 onYourLocationClick = adapter.onYourLocationClick;
                // The hook is optional; when none is set, the click does nothing.
                if (onYourLocationClick != null) {
                    onYourLocationClick.invoke();
                }
                break;
        }
    }
}
