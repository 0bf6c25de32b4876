/*
 * Holds one premium shortcut's icon drawable and its title and description string ids.
 */
package com.bridatro.maps.gpslocation.apps.data.model

data class PremiumShortcut(
    val icon: Int,
    val titleRes: Int,
    val descriptionRes: Int
)
