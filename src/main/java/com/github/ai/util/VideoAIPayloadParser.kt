/*
 * Declares an empty singleton object; its body has no members.
 */
package com.github.ai.util

object VideoAIPayloadParser {

}
