/*
 * Creates an order for the chosen plan with payType fixed at 0. It passes the returned order data
 * to PayHelper with a type-1 callback bound to the member screen. A failed request or empty data
 * shows a toast instead.
 */
package app.account

import com.belvotix.flashnote.net.ApiClient
import com.belvotix.flashnote.net.VipVo
import com.belvotix.flashnote.ui.MemberActivity
import app.callback.ResultCallback
import pay.PayHelper
import app.util.AppUtils
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

suspend fun PreOrderSuspend(activity: MemberActivity, vip: VipVo) {
  val payType = 0
  val order = runCatching {
    ApiClient.api.preOrder(mapOf("vipId" to vip.id, "payType" to payType))
  }.getOrNull()
  // A closed screen has cancelled the scope: stop here instead of reporting a failure.
  currentCoroutineContext().ensureActive()
  val data = order?.data
  if (order?.ok == true && !data.isNullOrEmpty()) {
    PayHelper.pay(activity, data, ResultCallback(1, activity))
  } else {
    AppUtils.showToast(activity, order?.msg ?: "下单失败")
  }
}
