/*
 * One timed span of a note's transcript: start and end in seconds, the recognized text, and
 * optional emotion and event labels that default to empty.
 */
package com.belvotix.flashnote.engine

import com.google.gson.annotations.SerializedName

/**
 * Like Note, each field also accepts a one-letter JSON key; only text can change after
 * construction.
 */
data class Segment(
    @SerializedName(value = "startSec", alternate = ["a"]) val startSec: Float,
    @SerializedName(value = "endSec", alternate = ["b"]) val endSec: Float,
    @SerializedName(value = "text", alternate = ["c"]) var text: String,
    @SerializedName(value = "emotion", alternate = ["d"]) val emotion: String = "",
    @SerializedName(value = "event", alternate = ["e"]) val event: String = ""
)
