package com.github.cyvirel.pirimap.data.model

/**
 * Row of the idle search list: [item] is the underlying [SearchItem];
 * [saved] tells whether the item is saved.
 */
data class IdleSearchRow(val item: SearchItem, val saved: Boolean)
