/*
 * Integer status for each payment channel, Alipay and WeChat Pay, both 0 when missing.
 */
package com.belvotix.flashnote.net

data class PayStatusVo(
    val aliPayStatus: Int = 0,
    val weiXinPayStatus: Int = 0
)
