/*
 * Declares ShimmerHelper, an empty class with no members or behaviour.
 */
package com.github.cyvirel.utils.shimmer

class ShimmerHelper
