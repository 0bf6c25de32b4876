@file:JvmName("SearchCoordinatorStateKt")

package com.github.cyvirel.pirimap.data.model

import java.text.Normalizer
import java.util.Locale

/** Boşluk kırpılmış, aksansız ve küçük harfli karşılaştırma metni. */
fun normalizeForSearch(query: String): String {
    val trimmed = query.trim()
    if (trimmed.isEmpty()) return trimmed
    // NFD splits accented letters into base letters plus combining marks, which the regex removes,
    // e.g. " Çay " becomes "cay".
    return Normalizer.normalize(trimmed, Normalizer.Form.NFD)
        .replace("\\p{M}+".toRegex(), "")
        .lowercase(Locale.getDefault())
}

/** Arama kutusu UI: en az 3 karakterlik sorguda öğeleri filtrele. */
internal fun filterSearchItems(currentText: String, result: List<SearchItem>): List<SearchItem> {
    val qSafe = currentText.trim()
    // Queries under 3 characters after trimming return no items, e.g. " ab ".
    if (qSafe.length < 3) return emptyList()
    return result.filter { it.matchesSearchQuery(qSafe) }
}
