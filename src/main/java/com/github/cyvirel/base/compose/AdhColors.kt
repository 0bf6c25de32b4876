/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.github.cyvirel.base.compose

class AdhColors
