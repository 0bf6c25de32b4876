/*
 * Declares PiriMapCameraAnimUtil, an empty class with no members.
 */
package com.github.cyvirel.pirimap.util

class PiriMapCameraAnimUtil
