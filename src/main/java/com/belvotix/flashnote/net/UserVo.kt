/*
 * User profile returned by login and getUserInfo; every text field may be null, and vipStatus
 * defaults to 0.
 */
package com.belvotix.flashnote.net

data class UserVo(
    val id: Long = 0,
    val phoneNumber: String? = null,
    val nickname: String? = null,
    val avatarUrl: String? = null,
    val vipStatus: Int = 0,
    val vipDeadline: String? = null,
    val vipType: Int? = null,
    val token: String? = null
)
