/*
 * Saves a picked search item as a search entity through the shared repository's DAO, from a
 * suspending caller.
 */
package com.github.cyvirel.pirimap

import androidx.fragment.app.FragmentActivity
import com.github.cyvirel.pirimap.data.model.SearchItem
import com.github.cyvirel.pirimap.data.repository.PiriNavRepository

internal suspend fun onEmbeddedIdleDestinationPicked(activity: FragmentActivity, item: SearchItem) {
    val repo = PiriNavRepository.getInstance(activity)
    repo.dao.insertSearch(item.toSearchEntity())
}
