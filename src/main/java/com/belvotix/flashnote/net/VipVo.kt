package com.belvotix.flashnote.net

/**
 * One membership plan. amount is the price as the server writes it, e.g. "18.00"; a vipDay of
 * 3650 or more is shown as permanent.
 */
data class VipVo(
    val id: Int = 0,
    val vipName: String = "",
    val amount: String? = null,
    val vipDay: Int = 0
)
