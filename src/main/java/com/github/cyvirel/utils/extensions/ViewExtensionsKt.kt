/*
 * Shortcuts that hide a view as GONE, freeing its layout space, or make it VISIBLE.
 */
@file:JvmName("ViewExtensionsKt")

package com.github.cyvirel.utils.extensions

import android.view.View

fun View.hideView() { this.visibility = View.GONE }

fun View.showView() { this.visibility = View.VISIBLE }
