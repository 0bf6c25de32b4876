/*
 * Handles the save toggle in a search result row: it relabels the toggle to match its new state,
 * then reports the item and its checked state to the adapter's saveListener.
 */
package ui.listeners;

import android.widget.CompoundButton;

import com.github.cyvirel.pirimap.R;
import com.github.cyvirel.pirimap.data.adapter.IdleSearchResultsAdapter;
import com.github.cyvirel.pirimap.data.model.SearchItem;

public final class SavedToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final IdleSearchResultsAdapter.Holder holder;
    public final IdleSearchResultsAdapter adapter;
    public final SearchItem item;

    public SavedToggleListener(IdleSearchResultsAdapter.Holder holder, IdleSearchResultsAdapter adapter, SearchItem item) {
        this.holder = holder;
        this.adapter = adapter;
        this.item = item;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        IdleSearchResultsAdapter.Holder holder = this.holder;
        // A true state shows the piri_map_saved string and false shows piri_map_save. The text is
        // looked up through the row root's context on every change.
        holder.binding.saveToggle.setText(holder.binding.getRoot().getContext().getString(z ? R.string.piri_map_saved : R.string.piri_map_save));
        // This runs after the label update, with the checked state boxed as a Boolean for the
        // Kotlin two-argument function.
        this.adapter.saveListener.invoke(this.item, Boolean.valueOf(z));
    }
}
