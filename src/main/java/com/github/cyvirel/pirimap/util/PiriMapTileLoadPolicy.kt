/*
 * An empty internal object with no members, state or behavior.
 */
package com.github.cyvirel.pirimap.util

internal object PiriMapTileLoadPolicy
