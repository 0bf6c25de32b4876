/*
 * Captures the adapter, its view holder, the bound item and that item's position in final fields
 * at construction, so each listener keeps the values it was given when it was made.
 */
package app.adapter.listener;

import android.view.View;

import com.github.cyvirel.base.adapter.CommonAdapter;

public final class AdapterClickListener implements View.OnClickListener {
    public final CommonAdapter adapter;
    public final CommonAdapter.BaseViewHolder holder;
    public final Object item;
    public final int position;

    public AdapterClickListener(CommonAdapter adapter, Object item, int position, CommonAdapter.BaseViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
    }
}
