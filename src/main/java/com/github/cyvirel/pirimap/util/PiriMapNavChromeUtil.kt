/*
 * Declares a singleton object that holds no members or state.
 */
package com.github.cyvirel.pirimap.util

object PiriMapNavChromeUtil
