/*
 * Starts recording from the record screen. It reuses or builds the shared speech engine. If the
 * bound service is not already recording, it resets the service's output state, puts it in the
 * foreground with an ongoing notification, and starts a named listener thread that runs the
 * recording with that engine. The button and status text switch to the recording state even when
 * no service is bound.
 */
package app.account

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.belvotix.flashnote.ui.RecordActivity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import app.asr.AsrEngineHolder
import app.asr.AsrEngine
import audio.AmplitudeListener
import util.showToast

class StartRecordingTask(private val activity: RecordActivity) {
    suspend fun run() {
        // The engine is built on IO only when the holder has none, and it is stored there for
        // later runs; a construction failure becomes null.
        val engine = runCatching {
            AsrEngineHolder.instance ?: withContext(Dispatchers.IO) {
                AsrEngine(activity).also { AsrEngineHolder.instance = it }
            }
        }.getOrNull()
        // A closed screen has cancelled the scope: stop here instead of reporting a failure.
        currentCoroutineContext().ensureActive()
        if (engine == null) {
            activity.showToast("模型加载失败")
            activity.finish()
            return
        }
        // The name includes the current millisecond time, so each recording gets its own file in
        // the app's files directory.
        val file = File(activity.filesDir, "rec_${System.currentTimeMillis()}.wav")
        activity.service?.let { service ->
            if (!service.recording) {
                service.outputFile = file
                service.buffers.clear()
                service.amplitude = 0f
                // Notification channels exist only from API 26, so older devices skip creating the
                // channel that the builder names by id.
                if (Build.VERSION.SDK_INT >= 26) {
                    service.getSystemService(NotificationManager::class.java).createNotificationChannel(
                        NotificationChannel("record", "录音", NotificationManager.IMPORTANCE_LOW)
                    )
                }
                val pending = PendingIntent.getActivity(
                    service, 0, Intent(service, RecordActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE
                )
                val notification = NotificationCompat.Builder(service, "record")
                    // drawable resource id of the small icon
                    .setSmallIcon(2131165362)
                    .setContentTitle("闪记转文字正在录音")
                    .setContentText("点击返回")
                    .setOngoing(true)
                    .setContentIntent(pending)
                    .build()
                service.startForeground(1, notification)
                // Once this flag is set, later runs skip this whole block until something clears
                // it.
                service.recording = true
                service.callback = AmplitudeListener { service.runRecording(file, engine) }.apply {
                    name = "rec"
                    start()
                }
            }
        }
        activity.tvStatus.text = "正在听,说话就会出字"
        activity.btn.text = "■ 停止并保存"
        activity.btn.isEnabled = true
    }
}
