/*
 * Lists search results as rows that each show a name, an optional address and a save toggle. Rows
 * arrive through ListAdapter's submitList and are diffed by diffCallback. Each bind fills a holder
 * from an IdleSearchRow and sends taps on the body to clickListener. Toggle changes go to a
 * SavedToggleListener built from the holder, this adapter and the item. saveListener is not called
 * in this file; it is exposed as a JVM field for other code.
 */
package com.github.cyvirel.pirimap.data.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.github.cyvirel.pirimap.R
import com.github.cyvirel.pirimap.data.model.IdleSearchRow
import com.github.cyvirel.pirimap.databinding.ItemIdleSearchResultBinding
import com.github.cyvirel.pirimap.data.model.SearchItem
import com.github.cyvirel.pirimap.util.applyClickListener
import ui.listeners.SavedToggleListener

class IdleSearchResultsAdapter(
    val clickListener: (SearchItem) -> Unit,
    @JvmField val saveListener: (SearchItem, Boolean) -> Unit,
) : ListAdapter<IdleSearchRow, IdleSearchResultsAdapter.Holder>(diffCallback) {

    companion object {
        /**
         * Two rows are the same entry when their items share osmId, so a place keeps its identity
         * across lists. It is rebound only when the rows' equals reports a difference.
         */
        private val diffCallback =
            object : DiffUtil.ItemCallback<IdleSearchRow>() {
                override fun areItemsTheSame(
                    oldItem: IdleSearchRow,
                    newItem: IdleSearchRow,
                ): Boolean = oldItem.item.osmId == newItem.item.osmId

                override fun areContentsTheSame(
                    oldItem: IdleSearchRow,
                    newItem: IdleSearchRow,
                ): Boolean = oldItem == newItem
            }
    }

    inner class Holder(@JvmField val binding: ItemIdleSearchResultBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(
            ItemIdleSearchResultBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = getItem(position)
        val item = row.item
        val b = holder.binding
        b.name.text = item.name
        /**
         * A blank address, whether empty or only spaces, hides the location line and its space.
         * The text is still assigned below either way.
         */
        if (item.address.isBlank()) {
            b.location.visibility = View.GONE
        } else {
            b.location.visibility = View.VISIBLE
        }
        b.location.text = item.address

        b.placeBody.applyClickListener { clickListener.invoke(item) }

        b.saveToggle.foreground = null
        b.saveToggle.stateListAnimator = null
        /**
         * The old listener is detached before isChecked is set. This keeps the bound state on a
         * recycled view from firing the previous item's listener. A new listener is attached after
         * the state and label are set.
         */
        b.saveToggle.setOnCheckedChangeListener(null)
        b.saveToggle.isChecked = row.saved
        /**
         * The label follows the bound saved flag: piri_map_saved when true, piri_map_save
         * otherwise.
         */
        b.saveToggle.text =
            b.root.context.getString(
                if (row.saved) {
                    R.string.piri_map_saved
                } else {
                    R.string.piri_map_save
                },
            )
        b.saveToggle.setOnCheckedChangeListener(SavedToggleListener(holder, this, item))
    }
}
