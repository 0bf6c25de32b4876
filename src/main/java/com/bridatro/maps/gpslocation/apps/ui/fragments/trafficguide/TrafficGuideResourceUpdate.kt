/*
 * Applies one repository Resource to a TrafficGuideDetailFragment. Loading shows the spinner,
 * Success refills both page lists and shows the pager, and Error only hides the spinner. It uses
 * the fragment's lateinit fields directly, so it must run on the main thread after onViewCreated
 * has assigned them.
 */
package com.bridatro.maps.gpslocation.apps.ui.fragments.trafficguide

import android.view.View
import com.github.cyvirel.json_api.model.Resource
import com.bridatro.maps.gpslocation.apps.data.model.TrafficGuidePage

class TrafficGuideResourceUpdate(
    private val fragment: TrafficGuideDetailFragment, private val resource: Resource<List<TrafficGuidePage>>
) {
    fun update() {
        // Nothing happens if the fragment is detached or its view is already destroyed.
        if (!fragment.isAdded || fragment.view == null) return

        when (resource) {
            is Resource.Loading -> {
                fragment.progressBar.visibility = View.VISIBLE
                fragment.viewPager.visibility = View.GONE
            }

            is Resource.Success -> {
                fragment.pages.clear()
                // Null data is treated as an empty list, so the pager is shown with zero pages.
                val pageList = resource.data ?: emptyList()
                // Numbering starts at 1 and uses the full list size. For example, three pages get
                // pageNumber 1, 2 and 3, each with totalPages 3.
                pageList.forEachIndexed { index, page ->
                    page.pageNumber = index + 1
                    page.totalPages = pageList.size
                }
                fragment.pages.addAll(pageList)
                fragment.pagerAdapter.pages.clear()
                fragment.pagerAdapter.pages.addAll(fragment.pages)
                fragment.pagerAdapter.notifyDataSetChanged()
                fragment.pagerAdapter.notifyDataSetChanged()
                fragment.progressBar.visibility = View.GONE
                fragment.viewPager.visibility = View.VISIBLE
            }

            is Resource.Error -> {
                // The pager's visibility is left unchanged, so it stays hidden unless an earlier
                // Success showed it.
                fragment.progressBar.visibility = View.GONE
            }
        }
    }
}
