/*
 * Declares a singleton object with no members, carrying a single annotation.
 */
package com.bridatro.maps.gpslocation.apps.utils

import io.michaelrocks.paranoid.Obfuscate

@Obfuscate
object ConstantSecret
