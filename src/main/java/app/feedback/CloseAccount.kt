package app.feedback

import app.notes.AppPrefs
import app.util.AppUtils
import com.belvotix.flashnote.net.ApiClient
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class CloseAccount(private val fragment: AccountFragment) {

    /**
     * 注销账号
     */
    suspend fun close() {
        val resp = runCatching { ApiClient.api.closeAccount() }.getOrNull()
        // A closed screen has cancelled the scope: stop here instead of reporting a failure.
        currentCoroutineContext().ensureActive()
        // User data is cleared only on a confirmed ok; a thrown or refused call keeps it.
        if (resp?.ok == true) {
            AppPrefs.clearUser()
            fragment.refreshUi()
            AppUtils.showToast(fragment.requireContext(), "已注销")
        } else {
            AppUtils.showToast(fragment.requireContext(), resp?.msg ?: "操作失败")
        }
    }
}
