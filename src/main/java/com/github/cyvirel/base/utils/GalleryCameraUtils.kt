/*
 * Declares an empty class with no members, so it has no behaviour.
 */
package com.github.cyvirel.base.utils

class GalleryCameraUtils
