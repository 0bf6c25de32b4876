/*
 * Title-cases the first character when it is lowercase, using the default locale, and keeps the
 * rest unchanged. For example, "hello" becomes "Hello"; an empty string returns as is.
 */
@file:JvmName("StringExtensionKt")

package com.github.cyvirel.utils.extensions

import java.util.Locale

fun String.capitalizeFirst(): String {
    if (isNotEmpty()) {
        val firstChar = this[0]
        val capitalizedChar = if (firstChar.isLowerCase()) firstChar.titlecase(Locale.getDefault()) else firstChar.toString()
        return capitalizedChar + substring(1)
    }
    return this
}
