/*
 * The three native ad layouts, whose order matches XML ordinals.
 */
package com.github.cyvirel.ads.natives

enum class NativeType{
    NATIVE_BANNER, NATIVE_120, NATIVE_180
}
