/*
 * Two output kinds, image or video, with no attached data.
 */
package com.github.ai.model

enum class VtoonifyType {
    IMAGE,
    VIDEO
}
