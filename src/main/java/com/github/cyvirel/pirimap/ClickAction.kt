package com.github.cyvirel.pirimap

/** A no-argument action a shared click listener runs (IndexedClickListener, indexes above 0). */
fun interface ClickAction {
    fun invoke()
}
