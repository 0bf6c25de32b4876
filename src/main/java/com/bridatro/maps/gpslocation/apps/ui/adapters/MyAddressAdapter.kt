/*
 * Lists MyAddress entries, each row with three buttons. Delete reports the row's current position
 * to the attached LocationFinderFragment, and copy puts the name, address and "lat, lon" on the
 * clipboard as plain text and shows a toast. Locate navigates to staticMapsFragment with the
 * place's coordinates and address. The adapter never removes rows itself, so addresses changes
 * only when its holder edits it and notifies.
 */
package com.bridatro.maps.gpslocation.apps.ui.adapters

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.model.MyAddress
import com.bridatro.maps.gpslocation.apps.databinding.ItemSavedLocationBinding
import com.bridatro.maps.gpslocation.apps.ui.fragments.locationfinder.LocationFinderFragment

/**
 * The saved places of the location finder (item_saved_location): name and address per row; delete
 * hands the position to the fragment's ItemListener, copy puts the address and coordinates on the
 * clipboard, locate opens the place on the static map.
 */
class MyAddressAdapter(val activity: Activity) : RecyclerView.Adapter<MyAddressAdapter.ViewHolder>() {

    /**
     * Row clicks are reported by adapter position.
     */
    interface ItemListener {
        fun onItemClick(position: Int)
    }

    val addresses = mutableListOf<MyAddress>()
    /**
     * Receives delete and locate clicks. While it is null, both buttons do nothing, so it must be
     * set before rows are tapped.
     */
    var fragment: LocationFinderFragment? = null

    class ViewHolder(val binding: ItemSavedLocationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemSavedLocationBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = addresses.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = addresses[position]
        holder.binding.tvAddressName.text = item.name
        holder.binding.tvAddress.text = item.address
        holder.binding.btnDelete.setOnClickListener {
            // The position is read at click time, not at bind time, so a row that moved after
            // binding still reports its current index. NO_POSITION, for a row being removed or a
            // layout still pending, is ignored.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) fragment?.onItemClick(at)
        }
        holder.binding.btnCopy.setOnClickListener {
            val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The clip label is the name. The text has three lines: the name, the address, then
            // latitude and longitude joined by a comma.
            clipboard.setPrimaryClip(ClipData.newPlainText(item.name, "${item.name}\n${item.address}\n${item.lat}, ${item.lon}"))
            Toast.makeText(activity, activity.getString(R.string.lf_copied), Toast.LENGTH_SHORT).show()
        }
        holder.binding.btnLocation.setOnClickListener {
            val f = fragment ?: return@setOnClickListener
            // Clicks are dropped while the fragment is not added, because navigating needs an
            // attached fragment.
            if (!f.isAdded) return@setOnClickListener
            // the same arguments the map button sends for the current fix
            f.findNavController().navigate(R.id.staticMapsFragment, Bundle().apply {
                // Both coordinates are narrowed to Float. The longitude goes under "lng", although
                // the model field is lon.
                putFloat("lat", item.lat.toFloat())
                putFloat("lng", item.lon.toFloat())
                putString("address", item.address)
            })
        }
    }
}
