/*
 * Declares the app's backend calls as Retrofit suspend functions, each a POST whose JSON body is
 * built from a map and whose reply comes wrapped in ApiResponse. The calls cover SMS codes, login,
 * profile and account closing, feedback, VIP plans, activation codes, orders, payment channels and
 * ad status. preOrder takes integer values, while each other call takes string values.
 */
package com.belvotix.flashnote.net

import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    // ── 短信 ──
    @POST("api/base/sendSms")
    suspend fun sendSms(@Body body: Map<String, String>): ApiResponse<Any?>

    // ── 用户 ──
    @POST("api/user/login")
    suspend fun login(@Body body: Map<String, String>): ApiResponse<UserVo?>

    /**
     * The empty default map is still sent as a JSON object {}, so the call needs no arguments.
     */
    @POST("api/user/getUserInfo")
    suspend fun getUserInfo(@Body body: Map<String, String> = emptyMap()): ApiResponse<UserVo?>

    /**
     * Typed as Any?, so callers act on code and msg rather than data.
     */
    @POST("api/user/closeAccount")
    suspend fun closeAccount(@Body body: Map<String, String> = emptyMap()): ApiResponse<Any?>

    // ── 反馈 ──
    @POST("api/feedback/addFeedback")
    suspend fun addFeedback(@Body body: Map<String, String>): ApiResponse<Any?>

    // ── 会员 ──
    @POST("api/vip/getVipListByAppName")
    suspend fun getVipList(@Body body: Map<String, String> = emptyMap()): ApiResponse<List<VipVo>?>

    // ── 激活码 ──
    @POST("api/activationCode/useActivationCode")
    suspend fun useActivationCode(@Body body: Map<String, String>): ApiResponse<Any?>

    // ── 订单 ──
    @POST("api/order/preOrder")
    suspend fun preOrder(@Body body: Map<String, Int>): ApiResponse<String?>

    // ── 支付通道 ──
    @POST("api/appPay/getPayStatus")
    suspend fun getPayStatus(@Body body: Map<String, String> = emptyMap()): ApiResponse<PayStatusVo?>

    /**
     * data is a nullable Boolean, so a reply can carry true, false or null.
     */
    @POST("api/appPay/verifyPayStatus")
    suspend fun verifyPayStatus(@Body body: Map<String, String> = emptyMap()): ApiResponse<Boolean?>

    // ── 广告 ──
    @POST("api/appAd/getAdStatus")
    suspend fun getAdStatus(@Body body: Map<String, String> = emptyMap()): ApiResponse<Int?>
}
