package com.bridatro.maps.gpslocation.apps.ui.fragments.hud;

import android.view.View;

/**
 * HudStyleClickListener - Click listener for HUD style items
 *
 * Invokes the adapter's onItemClick callback with the clicked HudStyle.
 */
public final class HudStyleClickListener implements View.OnClickListener {

    /**
     * Adapter reference containing the onItemClick callback
     */
    public final HudStyleAdapter adapter;

    /**
     * HudStyle associated with this click listener
     */
    public final HudStyle style;

    /**
     * onClick casts onItemClick to the HudListFragment callback. Any other function set on the
     * adapter throws ClassCastException when the item is clicked.
     */
    public HudStyleClickListener(HudStyleAdapter adapter, HudStyle style) {
        this.adapter = adapter;
        this.style = style;
    }

    /**
     * Handles click events on the HUD style item
     *
     * Invokes the onItemClick callback with the associated HudStyle.
     */
    @Override
    public final void onClick(View view) {
        ((HudListFragment$onViewCreated$1) this.adapter.onItemClick).invoke(this.style);
    }
}
