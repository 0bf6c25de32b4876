/*
 * Row model with two cases: the YourLocation entry or one wrapped SearchItem.
 */
package com.github.cyvirel.pirimap.util

import com.github.cyvirel.pirimap.data.model.SearchItem

sealed class FromInlineSearchRow {
    data object YourLocation : FromInlineSearchRow()
    data class Search(val item: SearchItem) : FromInlineSearchRow()
}
