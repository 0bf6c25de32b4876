/*
 * Declares an empty class with no members or companion object.
 */
package org.maplibre.turf.common

class CommonExtKt {
}
