/*
 * AI service providers, each paired with a string identifier; most identifiers are just the
 * constant name in lowercase.
 */
package com.github.ai.model

enum class Provider(private val value: String) {
    /**
     * The identifiers for ANIMATIONER and ARTME break that pattern.
     */
    ANIMATIONER("crtagent_singingbaby"),
    ARTME("artMe"),
    CARICATURIZE("caricaturize"),
    CARTOONIZER("cartoonizer"),
    COLORIZER("colorizer"),
    FACESWAP("faceswap"),
    PENCILDRAWER("pencildrawer"),
    PORTRAITSTYLIZER("portraitstylizer"),
    VTOONIFY("vtoonify"),
    OPENAI("openai"),
    BYTEDANCE("bytedance"),
    GEMINI("gemini"),
    ;
}
