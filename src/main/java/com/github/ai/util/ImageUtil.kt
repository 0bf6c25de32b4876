/*
 * Declares an empty singleton object with no members.
 */
package com.github.ai.util

object ImageUtil
