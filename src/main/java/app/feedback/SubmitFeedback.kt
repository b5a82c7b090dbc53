package app.feedback

import app.util.AppUtils
import com.belvotix.flashnote.net.ApiClient
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class SubmitFeedback(private val fragment: AccountFragment, private val content: String) {
    /**
     * 提交反馈意见
     */

    suspend fun submit() {
        // Any exception from the call becomes null, so the fallback toast shows instead of the
        // error propagating.
        val resp = runCatching {
            ApiClient.api.addFeedback(mapOf("content" to content))
        }.getOrNull()
        // A closed screen has cancelled the scope: stop here instead of reporting a failure.
        currentCoroutineContext().ensureActive()

        AppUtils.showToast(
            fragment.requireContext(),
            if (resp?.ok == true) "感谢反馈" else (resp?.msg ?: "提交失败")
        )
    }
}
