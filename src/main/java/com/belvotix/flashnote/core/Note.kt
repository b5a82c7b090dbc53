/*
 * Holds one recorded note as a Gson data class whose fields each read either their full JSON key
 * or a one-letter alternate, so both key forms load into the same object. Since every parameter
 * has a default, missing keys keep those defaults; id and createdAt both take the clock time when
 * the object is built. The segment list holds the timed text, and fullText is derived from it.
 */
package com.belvotix.flashnote.core

import com.google.gson.annotations.SerializedName
import com.belvotix.flashnote.engine.Segment

// ═══════════════════════════════════════════════════════════
//  Note  —  一条已录制 / 已识别的笔记
// ═══════════════════════════════════════════════════════════
data class Note(
    @SerializedName(value = "id", alternate = ["a"]) val id: Long = System.currentTimeMillis(),
    @SerializedName(value = "title", alternate = ["b"]) var title: String = "",
    @SerializedName(value = "createdAt", alternate = ["c"]) val createdAt: Long = System.currentTimeMillis(),
    @SerializedName(value = "durationSec", alternate = ["d"]) var durationSec: Float = 0f,
    @SerializedName(value = "audioPath", alternate = ["e"]) var audioPath: String = "",          // 本地音频文件路径
    @SerializedName(value = "segments", alternate = ["f"]) var segments: MutableList<Segment> = mutableListOf(),   // 时间轴段落
    @SerializedName(value = "summary", alternate = ["g"]) var summary: String = "",
    @SerializedName(value = "keywords", alternate = ["h"]) var keywords: List<String> = emptyList()  // 关键词
) {
    /**
     * Rebuilt on each read by joining each segment's text with newlines; segments "hi" and "there"
     * give "hi\nthere", and an empty list gives an empty string.
     */
    val fullText get() = segments.joinToString("\n") { it.text }
}
