/*
 * Lists the four values that GroupManager.currentGroup can hold.
 */
package com.github.cyvirel.base.utils

import io.michaelrocks.paranoid.Obfuscate

@Obfuscate
enum class GroupName {
    SHANDY,
    BILGEBULUT,
    MORTOSBAA,
    KAFADENGI
}
