/*
 * Holds the wanted state and icon color of the status and navigation bars, plus optional content
 * margin flags.
 */
package com.github.cyvirel.base.layout

data class SystemBarAppearance(
    val statusBarType: ScreenType,
    val statusBarIconType: IconType,
    val navigationBarType: ScreenType,
    val navigationBarIconType: IconType,
    val contentStatusBarMarginEnabled: Boolean?,
    val contentNavigationBarMarginEnabled: Boolean?
)
