/*
 * The two toolbar sides, LEFT and RIGHT, that ToolbarIconData records.
 */
package com.bridatro.maps.gpslocation.apps.ui.toolbar

import androidx.annotation.Keep

@Keep
enum class ToolbarLayoutType {
    LEFT, RIGHT
}
