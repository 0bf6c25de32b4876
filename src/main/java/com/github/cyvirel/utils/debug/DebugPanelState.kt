package com.github.cyvirel.utils.debug

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf

/**
 * Compose state holders, so writes trigger recomposition; starts on FIREBASE_EVENTS, index 0.
 */
internal class DebugPanelState {
    val selectedTab = mutableStateOf(DebugListType.FIREBASE_EVENTS)
    val selectedIndex = mutableIntStateOf(0)
    val isOverlayVisible = mutableStateOf(false)
    val isRefreshing = mutableStateOf(false)
    val isLogging = mutableStateOf(false)
}
