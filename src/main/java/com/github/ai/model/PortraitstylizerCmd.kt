/*
 * Five command options for the portrait stylizer, carrying no extra data.
 */
package com.github.ai.model

enum class PortraitstylizerCmd {
    MIX,
    MIX2SRC,
    MIX_STYLISH,
    MIX_RANDOM,
    CREATE_LT,
}
