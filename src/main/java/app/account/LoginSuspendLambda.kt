/*
 * Logs in with a phone number and SMS code, and a request that throws is reported the same way as
 * a rejected one. Success needs both ok and non-null data; the data is saved to the session and
 * refreshed before the screen finishes with RESULT_OK for its caller.
 */
package app.account

import android.app.Activity
import com.belvotix.flashnote.net.ApiClient
import com.belvotix.flashnote.ui.LoginActivity
import app.notes.UserSession
import app.util.AppUtils
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

suspend fun LoginSuspendLambda(activity: LoginActivity, phone: String, code: String) {
  val response = runCatching {
    ApiClient.api.login(mapOf("loginType" to "0", "phoneNumber" to phone, "smsCode" to code))
  }.getOrNull()
  // A closed screen has cancelled the scope: stop here instead of reporting a failure.
  currentCoroutineContext().ensureActive()
  if (response?.ok == true && response.data != null) {
    UserSession.save(response.data)
    UserSession.refresh()
    AppUtils.showToast(activity, "登录成功")
    activity.setResult(Activity.RESULT_OK)
    activity.finish()
  } else {
    AppUtils.showToast(activity, response?.msg ?: "登录失败,请稍后重试")
  }
}
