/*
 * Declares no members; its companion object is empty.
 */
package com.github.cyvirel.utils.on_resume

class CommonOnResume {

    companion object
}
