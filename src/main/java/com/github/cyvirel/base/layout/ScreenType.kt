/*
 * Show and hide states for a system bar.
 */
package com.github.cyvirel.base.layout

enum class ScreenType {
    SHOW,
    HIDE
}
