/*
 * Declares an empty class with no members or companion object.
 */
package org.maplibre.navigation.core.utils

class System_androidKt {
}
