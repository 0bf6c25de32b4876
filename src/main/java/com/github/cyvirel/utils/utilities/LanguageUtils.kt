/*
 * Declares LanguageUtils, an internal class with no members or behavior.
 */
package com.github.cyvirel.utils.utilities

internal class LanguageUtils
