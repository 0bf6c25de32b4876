// Stand-in for MapLibre Navigation's navigation-core model classes (org.maplibre.navigation:navigation-core,
// not served by any registry here): only the members the project calls.
package org.maplibre.navigation.core.models

/** A spoken instruction given distanceAlongGeometry metres before the step's end. */
class VoiceInstructions(val distanceAlongGeometry: Double?)
