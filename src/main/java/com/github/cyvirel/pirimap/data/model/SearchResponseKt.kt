/*
 * Declares a top-level set of three key strings, exposed to Java as SearchResponseKt.
 */
@file:JvmName("SearchResponseKt")

package com.github.cyvirel.pirimap.data.model

val regionKeys = setOf("state", "province", "region")
