/*
 * Declares an empty class with no members or behavior of its own.
 */
package com.github.cyvirel.utils.setting

class LicensesUtils
