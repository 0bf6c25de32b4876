package com.github.cyvirel.pirimap.data.model

/**
 * Loading and Result keep their query so callers can tell whether they still match the current
 * text.
 */
sealed interface SearchCoordinatorState {
    object Pending : SearchCoordinatorState
    object Error : SearchCoordinatorState
    data class Loading(val query: String) : SearchCoordinatorState {
        /** Loading baseline for [currentText], using the same rules as stored query matching. */
        fun matchesQuery(currentText: String) = normalizeForSearch(query) == normalizeForSearch(currentText)
    }
    /**
     * For example, query "Café " matches current text "cafe".
     */
    data class Result(val query: String, val items: List<SearchItem>) : SearchCoordinatorState {
        /** Sonuç, güncel metne karşılık geliyor mu (normalize + trim eşleşmesi). */
        fun matchesQuery(currentText: String) = normalizeForSearch(query) == normalizeForSearch(currentText)
    }
}
