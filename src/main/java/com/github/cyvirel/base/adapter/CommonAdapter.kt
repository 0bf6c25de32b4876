/*
 * Generic RecyclerView adapter: each holder gets a ViewBinding from the supplied inflater, and
 * each position is bound through onBind. A single-click listener is then attached with a
 * per-position tag. updateItems diffs the incoming list against the current copy, replaces the
 * copy, then sends the changes to this adapter.
 */
package com.github.cyvirel.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.listener.AdapterClickListener
import com.github.cyvirel.utils.extensions.setSingleClickListener

class CommonAdapter<T, VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB,
    private val onBind: (VB, T, Int) -> Unit
) : RecyclerView.Adapter<CommonAdapter.BaseViewHolder<VB>>() {

    /**
     * Replaced wholesale by updateItems, never mutated in place, so the adapter owns a copy and
     * later changes to the caller's list have no effect.
     */
    private var items = arrayListOf<T>()
    /**
     * Overwritten by every onCreateViewHolder, so it holds the binding of the most recently
     * created holder rather than that of any given position.
     */
    lateinit var binding: VB
    class BaseViewHolder<DB : ViewBinding>(val binding: DB) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<VB> {
        val inflater = LayoutInflater.from(parent.context)
        binding = bindingInflater(inflater, parent, false)
        return BaseViewHolder(binding)
    }

    fun updateItems(newItems: List<T>) {
        val diffCallback = object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = items.size
            override fun getNewListSize(): Int = newItems.size

            // Identity and content both use equals, so an item whose equals result changes is
            // reported as a removal plus an insertion, not a change.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition] == newItems[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return items[oldItemPosition] == newItems[newItemPosition]
            }
        }

        // The diff must run before items is reassigned, because the callback reads the old list
        // through items.
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        items = ArrayList(newItems)
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(this))
    }

    override fun onBindViewHolder(holder: BaseViewHolder<VB>, position: Int) {
        val item = items[position]
        onBind(holder.binding, item, position)
        val listener = AdapterClickListener(
            this,
            item,
            position,
            holder
        )
        // For a root of class LinearLayout at position 3, the tag is "linearlayout_item_3_click".
        val tag = "${holder.binding.root::class.java.simpleName.lowercase()}_item_${position}_click"

        holder.itemView.setSingleClickListener(listener, tag)
    }

    override fun getItemCount(): Int = items.size
}
