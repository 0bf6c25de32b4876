/*
 * Extension that builds a CommonAdapter, attaches it to this RecyclerView and, when items are
 * given, fills it. A null list leaves the adapter empty.
 */
@file:JvmName("CommonAdapterKt")

package com.github.cyvirel.base.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

fun <T, VB : ViewBinding> RecyclerView.createCommonAdapter(
    bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> VB,
    onBind: (binding: VB, item: T, position: Int) -> Unit,
    items: List<T>? = null
): CommonAdapter<T, VB> {

    val adapter = CommonAdapter(bindingInflater, onBind)
    this.adapter = adapter
    // Goes through the diff against an empty list, so every item is dispatched as an insertion.
    items?.let { adapter.updateItems(it) }
    return adapter
}
