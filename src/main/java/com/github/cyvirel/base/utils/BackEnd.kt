/*
 * Declares an empty class, BackEnd, with no members or behaviour.
 */
package com.github.cyvirel.base.utils

import io.michaelrocks.paranoid.Obfuscate

@Obfuscate
class BackEnd
