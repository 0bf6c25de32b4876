/*
 * Lists saved trips and lets a long press clear all of them. Each row shows one History's date,
 * start time and duration, plus its distance and speeds formatted by Utils. A confirmed
 * DeleteHistoryDialog removes the stored list, empties the adapter and calls onHistoryDeleted.
 */
package com.bridatro.maps.gpslocation.apps.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bridatro.maps.gpslocation.apps.data.model.History
import com.bridatro.maps.gpslocation.apps.databinding.ItemTripHistoryBinding
import com.bridatro.maps.gpslocation.apps.ui.dialogs.DeleteHistoryDialog
import com.bridatro.maps.gpslocation.apps.utils.Utils
import com.github.evvelia.ContextShare

/**
 * The trips of the history screen (item_trip_history), newest first as they are saved. A long
 * press asks (DeleteHistoryDialog) whether the trip history is deleted.
 */
class HistoryAdapter : RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder>() {

    /**
     * deleteHistory replaces this list instead of clearing it. Any other code that assigns it must
     * call a notify method itself.
     */
    var items: MutableList<History> = ArrayList()

    /** Runs after the history was deleted, so the screen can reload its totals. */
    var onHistoryDeleted: (() -> Unit)? = null

    class HistoryViewHolder(val binding: ItemTripHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder =
        HistoryViewHolder(ItemTripHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        val history = items[position]
        val context = holder.itemView.context
        holder.binding.apply {
            date.text = history.date
            startTime.text = history.startTime
            duration.text = history.duration
            distance.text = Utils.formatDistance(context, history.distance)
            averageSpeed.text = Utils.formatSpeed(context, history.averageSpeed)
            maxSpeed.text = Utils.formatSpeed(context, history.maxSpeed)
        }
        // The activity comes from ContextShare, not from the row's context. If it is not a
        // FragmentActivity, the listener returns false, so the press is not consumed and no dialog
        // opens.
        holder.itemView.setOnLongClickListener {
            val activity = ContextShare.currentActivity as? FragmentActivity ?: return@setOnLongClickListener false
            DeleteHistoryDialog(activity) { delete -> if (delete) deleteHistory(activity) }.show()
            true
        }
    }

    private fun deleteHistory(context: Context) {
        // Removes the whole list stored under rds_history_list_key, the key
        // RadarMapsFragment.saveTrip writes, so every trip is deleted, not just the pressed row.
        context.getSharedPreferences("rds_settings", Context.MODE_PRIVATE).edit()
            .remove("rds_history_list_key").apply()
        items = ArrayList()
        notifyDataSetChanged()
        onHistoryDeleted?.invoke()
    }
}
