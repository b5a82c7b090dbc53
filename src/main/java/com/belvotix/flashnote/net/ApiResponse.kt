/*
 * Generic wrapper for every server reply, where msg and data may be null whatever the code.
 */
package com.belvotix.flashnote.net

// ═══════════════════════════════════════════════════════════
//  统一响应格式 {code, msg, data}  成功 code == 200
// ═══════════════════════════════════════════════════════════
data class ApiResponse<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null
) {
    /**
     * True only for code 200, so the default 0 counts as failure.
     */
    val ok: Boolean get() = code == 200
}
