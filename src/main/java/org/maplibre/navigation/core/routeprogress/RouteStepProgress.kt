/*
 * Defines a class with no fields that overrides equals, hashCode and toString.
 */
package org.maplibre.navigation.core.routeprogress

class RouteStepProgress {
    override fun equals(other: Any?): Boolean {
        // The same instance returns true, and null or any other type returns false, before
        // anything else runs.
        if(this === other) return true
        if(other !is RouteStepProgress) return false
        throw NullPointerException()
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        throw NullPointerException()
    }
}
