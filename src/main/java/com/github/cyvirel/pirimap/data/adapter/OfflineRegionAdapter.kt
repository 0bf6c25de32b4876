/*
 * Lists offline regions by name, each with a delete button that passes that row's region to
 * listener. getItemCount and onBindViewHolder read the regions list directly. Setting the list
 * triggers no update, so whoever replaces it must notify the adapter.
 */
package com.github.cyvirel.pirimap.data.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.cyvirel.pirimap.data.model.PiriOfflineRegion
import com.github.cyvirel.pirimap.databinding.ItemOfflineRegionBinding
import com.github.cyvirel.pirimap.dialog.OfflineRegionDeleteCallback
import com.github.cyvirel.pirimap.util.applyClickListener

class OfflineRegionAdapter(
    val listener: OfflineRegionDeleteCallback,
) : RecyclerView.Adapter<OfflineRegionAdapter.ViewHolder>() {

    var regions: List<PiriOfflineRegion> = emptyList()

    inner class ViewHolder(val binding: ItemOfflineRegionBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            ItemOfflineRegionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Indexes without a bounds check, so the list must not shrink before the RecyclerView is
        // notified.
        val region = regions[position]
        holder.binding.apply {
            regionName.text = region.name
            // The callback receives the region captured at this bind.
            deleteButton.applyClickListener { listener.invoke(region) }
        }
    }

    override fun getItemCount(): Int = regions.size
}
