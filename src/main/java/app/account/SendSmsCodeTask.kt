/*
 * Requests an SMS code for a phone number and updates the login screen. On success it starts a
 * countdown on the send button; otherwise it re-enables the button and shows the server message or
 * a fallback text.
 */
package app.account

import android.widget.Button
import com.belvotix.flashnote.net.ApiClient
import com.belvotix.flashnote.ui.LoginActivity
import util.showToast
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class SendSmsCodeTask(
    private val activity: LoginActivity,
    private val sendButton: Button,
    private val phoneNumber: String,
) {
    suspend fun run() {
        val response = runCatching {
            ApiClient.api.sendSms(mapOf("phoneNumber" to phoneNumber))
        }.getOrNull()
        // A closed screen has cancelled the scope: stop here instead of reporting a failure.
        currentCoroutineContext().ensureActive()
        // A thrown request yields null, which takes the same branch as a reply that is not ok.
        if (response?.ok == true) {
            activity.showToast("验证码已发送")
            activity.countDownTimer = CodeCountdownTimer(sendButton).start()
        } else {
            activity.showToast(response?.msg ?: "发送失败,请稍后重试")
            sendButton.isEnabled = true
        }
    }
}
