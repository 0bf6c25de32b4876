/*
 * Declares ContextControl, a class with no members or behavior.
 */
package com.github.cyvirel.utils.utilities

class ContextControl
