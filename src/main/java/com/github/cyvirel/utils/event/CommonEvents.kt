/*
 * Declares CommonEvents, a class with no members, state or behavior.
 */
package com.github.cyvirel.utils.event

class CommonEvents {
}
