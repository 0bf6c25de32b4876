/*
 * Light and dark choices for the color of system bar icons.
 */
package com.github.cyvirel.base.layout

enum class IconType {
    LIGHT,
    DARK
}
