/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package org.maplibre.navigation.core.routeprogress

interface ProgressChangeListener
