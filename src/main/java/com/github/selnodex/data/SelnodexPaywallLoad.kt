package com.github.selnodex.data

import com.selnodex.ui.SelnodexUI as SelnodexUiLibrary

sealed class SelnodexPaywallLoad() {

    data class Custom(
        val productList: List<Any>
    ) : SelnodexPaywallLoad()

    data object ErrorOccurred : SelnodexPaywallLoad()

    /**
     * The library's SelnodexUI is aliased on import because this subtype has the same name.
     */
    data class SelnodexUI(
        val viewConfiguration: SelnodexUiLibrary.LocalizedViewConfiguration
    ): SelnodexPaywallLoad()
}
