package app.account

import android.widget.Button
import com.belvotix.flashnote.net.ApiClient
import com.belvotix.flashnote.ui.LoginActivity
import app.util.AppUtils

class SendSmsCodeTask(
    private val activity: LoginActivity,
    private val sendButton: Button,
    private val phoneNumber: String,
) {
    suspend fun run() {
        val response = runCatching {
            ApiClient.api.sendSms(mapOf("phoneNumber" to phoneNumber))
        }.getOrNull()
        if (response?.ok == true) {
            AppUtils.showToast(activity, "验证码已发送")
            activity.countDownTimer = CodeCountdownTimer(sendButton).start()
        } else {
            AppUtils.showToast(activity, response?.msg ?: "发送失败,请稍后重试")
            sendButton.isEnabled = true
        }
    }
}
