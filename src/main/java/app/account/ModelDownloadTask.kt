package app.account

import android.app.Activity
import android.app.ProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.asr.ModelDownloader
import app.asr.ModelKind
import app.notes.ui.ProgressCallback
import app.util.AppUtils

class ModelDownloadTask(
    private val dialog: ProgressDialog,
    private val onFinished: () -> Unit,
    private val activity: Activity,
    private val kind: ModelKind,
) {
    suspend fun run() {
        val result = runCatching {
            withContext(Dispatchers.IO) {
                ModelDownloader(activity, kind, ProgressCallback(activity, dialog, 2), null).invokeSuspend(Unit)
            }
        }
        dialog.dismiss()
        result.onSuccess {
            onFinished()
        }.onFailure {
            AppUtils.showToast(activity, "下载失败,请检查网络后重试")
        }
    }
}
