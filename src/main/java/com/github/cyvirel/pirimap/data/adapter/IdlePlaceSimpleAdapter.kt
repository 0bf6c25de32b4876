/*
 * Shows a list of plain strings, one per row in a label, and reports the string of a tapped row to
 * clickListener. ListAdapter diffs each submitted list with diffCallback. Each bind sets the text
 * and a click handler on the row root.
 */
package com.github.cyvirel.pirimap.data.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.github.cyvirel.pirimap.databinding.ItemIdlePlaceSimpleBinding
import com.github.cyvirel.pirimap.util.applyClickListener

class IdlePlaceSimpleAdapter(
    val clickListener: (String) -> Unit,
) : ListAdapter<String, IdlePlaceSimpleAdapter.Holder>(diffCallback) {

    companion object {
        /**
         * A string is both its own identity and its own content, so two equal strings count as the
         * same row.
         */
        val diffCallback =
            object : DiffUtil.ItemCallback<String>() {

                override fun areItemsTheSame(
                    oldItem: String,
                    newItem: String,
                ): Boolean = oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: String,
                    newItem: String,
                ): Boolean = oldItem == newItem
            }
    }

    inner class Holder(val binding: ItemIdlePlaceSimpleBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(
            ItemIdlePlaceSimpleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.label.text = item

        /**
         * The lambda captures the string from this bind, so a recycled holder reports the value it
         * was last bound to.
         */
        holder.binding.root.applyClickListener { clickListener.invoke(item) }
    }
}
