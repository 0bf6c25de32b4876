/*
 * Shows an ordered list of map locations as route rows, each with a name, a remove control and a
 * position indicator. It reads the public locations list directly and does no diffing of its own.
 * Each bind attaches a LocationClickListener to both the name and remove views, each carrying this
 * adapter, the item and a different trailing code. The Event types wrap a location as a Click or a
 * Remove.
 */
package com.github.cyvirel.pirimap.data.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.github.cyvirel.pirimap.R
import com.github.cyvirel.pirimap.RasterEventCallback
import com.github.cyvirel.pirimap.data.model.MapLocation
import com.github.cyvirel.pirimap.databinding.ItemRouteLocationBinding
import com.github.cyvirel.pirimap.util.applyClickListener
import ui.listeners.LocationClickListener

class MultipleLocationAdapter(
    @JvmField val listener: RasterEventCallback,
) : RecyclerView.Adapter<MultipleLocationAdapter.Holder>() {

    /**
     * getItemCount and onBindViewHolder read this list directly, and assigning a new list does not
     * notify the RecyclerView.
     */
    @JvmField var locations: List<MapLocation> = listOf()

    @JvmField var pendingLocations: ArrayList<MapLocation> = arrayListOf()

    sealed interface Event {
        data class Click(
            val item: MapLocation,
        ) : Event

        data class Remove(
            val item: MapLocation,
        ) : Event
    }

    inner class Holder(
        val binding: ItemRouteLocationBinding,
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = locations.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): Holder =
        Holder(
            ItemRouteLocationBinding.inflate(
                LayoutInflater.from(
                    parent.context,
                ),
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(
        holder: Holder,
        position: Int,
    ) {
        // A position past the end of the list leaves the holder unchanged instead of throwing.
        val item = locations.getOrNull(position) ?: return
        holder.binding.apply {
            name.text = item.getDisplayName(root.context)
            name.applyClickListener(LocationClickListener(this@MultipleLocationAdapter, item, 0))
            remove.applyClickListener(LocationClickListener(this@MultipleLocationAdapter, item, 1))

            // Set indicator background based on position
            val indicatorRes =
                when (position) {
                    // Position 0 is checked first, so a single location gets the start indicator.
                    // With three locations the rows get start, middle and end.
                    0 -> R.drawable.piri_vc_indicator_route_start
                    locations.size - 1 -> R.drawable.piri_vc_indicator_route_end
                    else -> R.drawable.piri_vc_indicator_route_middle
                }
            indicator.setBackgroundResource(indicatorRes)
        }
    }
}
