/*
 * Downloads the model on the IO dispatcher while pushing integer progress to the dialog on the UI
 * thread. It then dismisses the dialog and calls onFinished or shows a toast, unless the calling
 * coroutine was cancelled meanwhile.
 */
package app.account

import android.app.Activity
import android.app.ProgressDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import app.asr.ModelDownloader
import util.showToast

class ModelDownloadTask(
    private val dialog: ProgressDialog,
    private val onFinished: () -> Unit,
    private val activity: Activity,
    private val downloader: ModelDownloader,
) {
    suspend fun run() {
        // runCatching turns any download exception into a failed result, so the dialog is still
        // dismissed below.
        val result = runCatching {
            val progressCallback = { progress: Int ->
                activity.runOnUiThread { dialog.progress = progress }
            }
            withContext(Dispatchers.IO) {
                downloader.download(activity, progressCallback)
            }
        }
        dialog.dismiss()
        // A closed screen has cancelled the scope: stop here instead of reporting a failure.
        currentCoroutineContext().ensureActive()
        result.onSuccess {
            onFinished()
        }.onFailure {
            activity.showToast("下载失败,请检查网络后重试")
        }
    }
}
