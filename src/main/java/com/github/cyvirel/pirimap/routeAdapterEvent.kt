/*
 * Extension on PiriMapManager that maps adapter events to search actions: a Click selects its item
 * in SearchState, and Remove does nothing.
 */
package com.github.cyvirel.pirimap

import com.github.cyvirel.pirimap.data.adapter.MultipleLocationAdapter

private fun PiriMapManager.routeAdapterEvent(event: MultipleLocationAdapter.Event) {
        when (event) {
            is MultipleLocationAdapter.Event.Click -> {
                SearchState.selectItem(event.item)
            }
            is MultipleLocationAdapter.Event.Remove -> {}
        }
    }
