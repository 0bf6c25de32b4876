/*
 * Defines a class with no fields that overrides equals, hashCode and toString, and holds an empty
 * nested Builder class.
 */
package org.maplibre.navigation.core.routeprogress

class RouteProgress {
    override fun equals(other: Any?): Boolean {
        // The same instance returns true, and null or any non-RouteProgress value returns false,
        // before anything else runs.
        if(this === other) return true
        if(other !is RouteProgress) return false
        throw NullPointerException()
    }

    override fun hashCode(): Int {
        throw NullPointerException()
    }

    override fun toString(): String {
        throw NullPointerException()
    }

    class Builder {
    }
}
