/*
 * Declares an empty class with no members or behavior.
 */
package com.github.cyvirel.applovin

class AppLovinConstants {
}
