/*
 * Gson model of one maneuver, holding an integer type, a written instruction, four spoken
 * instruction variants, street names, time, length, cost, a shape index range and a multi-cue
 * flag.
 */
package com.github.cyvirel.pirimap.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Type, time and both shape indexes are non-nullable, but Gson fills any that the JSON omits with
 * zero instead of failing.
 */
@Keep
data class Maneuvers(
    @SerializedName("type") val type: Int,
    @SerializedName("instruction") val instruction: String?,
    @SerializedName("verbal_transition_alert_instruction")
    val ttsAlertInstruction: String?,
    @SerializedName("verbal_succinct_transition_instruction")
    val ttsSuccinctInstruction: String?,
    @SerializedName("verbal_pre_transition_instruction")
    val ttsPreInstruction: String?,
    @SerializedName("verbal_post_transition_instruction")
    val ttsPostInstruction: String?,
    @SerializedName("street_names") val streetNames: List<String>?,
    @SerializedName("time") val time: Double,
    @SerializedName("length") val length: Double?,
    @SerializedName("cost") val cost: Double?,
    @SerializedName("begin_shape_index") val beginShapeIndex: Int,
    @SerializedName("end_shape_index") val endShapeIndex: Int,
    @SerializedName("verbal_multi_cue") val verbalMultiCue: Boolean?
)
