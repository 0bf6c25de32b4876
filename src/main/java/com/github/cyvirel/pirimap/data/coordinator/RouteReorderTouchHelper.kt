package com.github.cyvirel.pirimap.data.coordinator

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.DOWN
import androidx.recyclerview.widget.ItemTouchHelper.UP
import androidx.recyclerview.widget.RecyclerView
import com.github.cyvirel.pirimap.RasterSessionCallback
import com.github.cyvirel.pirimap.data.adapter.MultipleLocationAdapter

/**
 * Touch callback that handles drag-to-reorder of the route points and
 * passes the adapter's current list to [onReorder] once a drag ends.
 */
class RouteReorderTouchHelper(
  private val adapter: MultipleLocationAdapter,
  private val onReorder: RasterSessionCallback,
) : ItemTouchHelper.SimpleCallback(UP or DOWN, 0) {

  override fun onMove(
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    target: RecyclerView.ViewHolder,
  ): Boolean {
    val fromPosition = viewHolder.absoluteAdapterPosition
    val toPosition = target.absoluteAdapterPosition
    // The dragged stop moves in the pending order too; clearView reports that order.
    val pending = adapter.pendingLocations
    if (fromPosition !in pending.indices || toPosition !in pending.indices) return false
    pending.add(toPosition, pending.removeAt(fromPosition))
    adapter.notifyItemMoved(fromPosition, toPosition)
    return true
  }

  /**
   * This runs once when the drag ends. The final order is reported once, not on every intermediate
   * move.
   */
  override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
    super.clearView(recyclerView, viewHolder)
    val updatedOrder = adapter.pendingLocations
    onReorder(updatedOrder)
  }

  /**
   * Swipe flags are 0 in the constructor, so swiping never triggers this.
   */
  override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    return
  }
}
