package com.github.cyvirel.design.bilgebulut

/**
 * Marker object for the design module.
 */
object DesignMarker
