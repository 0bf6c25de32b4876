/*
 * Lists every HudStyle entry as a picture with its title and passes the tapped style to the
 * onItemClick lambda given by the caller.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.hud

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bridatro.maps.gpslocation.apps.databinding.ItemHudStyleBinding

class HudStyleAdapter(
    private val onItemClick: (HudStyle) -> Unit,
) : RecyclerView.Adapter<HudStyleAdapter.HudStyleViewHolder>() {

    /**
     * The list order and size follow the enum's declaration order, so positions map directly to
     * entries.
     */
    private val styles = HudStyle.entries

    class HudStyleViewHolder(val binding: ItemHudStyleBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HudStyleViewHolder {
        val binding = ItemHudStyleBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return HudStyleViewHolder(binding)
    }

    override fun getItemCount(): Int = styles.size

    override fun onBindViewHolder(holder: HudStyleViewHolder, position: Int) {
        val style = styles[position]
        holder.apply {
            binding.imageView8.setImageResource(style.imageRes())
            binding.tvHudStyleTitle.setText(itemView.context.getString(style.titleRes()))
            // The listener captures this position's style, so a rebound holder reports its current
            // style.
            itemView.setOnClickListener { onItemClick(style) }
        }
    }
}
