package com.bridatro.maps.gpslocation.apps.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bridatro.maps.gpslocation.apps.R
import com.bridatro.maps.gpslocation.apps.data.model.TrafficGuidePage
import com.bridatro.maps.gpslocation.apps.data.model.getTrafficGuides
import com.bridatro.maps.gpslocation.apps.databinding.ItemTrafficGuidePageBinding
import com.bumptech.glide.Glide

/** Told when the reader presses the button on the last page. */
interface OnPageNavigationListener {
    fun onFinish()
}

/**
 * The pages of one traffic guide category in the detail pager: category, title, content, the page's
 * image and "n/total". The button turns to the next page, and on the last page it says Finish and
 * calls [listener]'s onFinish.
 */
class TrafficGuidePagerAdapter(
    initialPages: List<TrafficGuidePage>,
    private val listener: OnPageNavigationListener,
) : RecyclerView.Adapter<TrafficGuidePagerAdapter.PageViewHolder>() {

    // its own list: the fragment clears this and refills it from the fragment's list
    val pages: ArrayList<TrafficGuidePage> = ArrayList(initialPages)

    class PageViewHolder(val binding: ItemTrafficGuidePageBinding) : RecyclerView.ViewHolder(binding.root)

    private var pager: ViewPager2? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // ViewPager2 hosts its pages in an inner RecyclerView
        pager = recyclerView.parent as? ViewPager2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder =
        PageViewHolder(ItemTrafficGuidePageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val page = pages[position]
        val binding = holder.binding
        val context = binding.root.context
        binding.categoryName.text = getTrafficGuides(context).firstOrNull { it.id == page.categoryNo }?.title.orEmpty()
        binding.title.text = page.name
        binding.description.text = page.originalContent
        binding.pageNumber.text = "${page.pageNumber}/${page.totalPages}"
        Glide.with(binding.imageView).clear(binding.imageView)
        when {
            page.imageUrl.isNotEmpty() -> Glide.with(binding.imageView).load(page.imageUrl).into(binding.imageView)
            page.imageRes != 0 -> binding.imageView.setImageResource(page.imageRes)
        }
        val last = position == pages.size - 1
        binding.nextButton.setText(if (last) R.string.finish else R.string.next)
        binding.nextButton.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at == RecyclerView.NO_POSITION) return@setOnClickListener
            if (at >= pages.size - 1) listener.onFinish() else pager?.currentItem = at + 1
        }
    }

    override fun getItemCount(): Int = pages.size
}
