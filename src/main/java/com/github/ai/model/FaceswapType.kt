/*
 * Distinguishes whether a face swap works on an image or a video.
 */
package com.github.ai.model

enum class FaceswapType {
    IMAGE,
    VIDEO
}
