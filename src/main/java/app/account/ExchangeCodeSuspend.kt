/*
 * Sends the activation code to the server, and any thrown error becomes a null response. On
 * success it refreshes the session and the membership state text; otherwise it shows the server's
 * message or a fixed failure text.
 */
package app.account

import com.belvotix.flashnote.net.ApiClient
import com.belvotix.flashnote.ui.MemberActivity
import app.notes.UserSession
import app.util.AppUtils
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

suspend fun ExchangeCodeSuspend(activity: MemberActivity, code: String) {
  val response = runCatching {
    ApiClient.api.useActivationCode(mapOf("activationCode" to code))
  }.getOrNull()
  // A closed screen has cancelled the scope: stop here instead of reporting a failure.
  currentCoroutineContext().ensureActive()
  if (response?.ok == true) {
    UserSession.refresh()
    activity.updateStateText()
    AppUtils.showToast(activity, "兑换成功")
  } else {
    AppUtils.showToast(activity, response?.msg ?: "兑换失败")
  }
}
