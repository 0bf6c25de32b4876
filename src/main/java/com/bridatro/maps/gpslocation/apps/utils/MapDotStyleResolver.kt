/*
 * Declares an empty singleton object with no members or state.
 */
package com.bridatro.maps.gpslocation.apps.utils

object MapDotStyleResolver
