package app.account

import android.content.Intent
import com.belvotix.flashnote.core.Note
import com.belvotix.flashnote.core.RecordService
import com.belvotix.flashnote.ui.NoteActivity
import com.belvotix.flashnote.ui.RecordActivity
import java.util.ArrayList
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.notes.NoteStore
import app.notes.AppPrefs
import app.asr.TextAnalyzer
import app.util.AppUtils

class StopRecordingTask(
    private val service: RecordService,
    private val activity: RecordActivity,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) { RecordStopCoroutine(service, null).invokeSuspend(Unit) }
        val dur = service.amplitude
        // Add the recorded minutes to the usage count
        if (!AppUtils.isUnlimited()) {
            val usedMinutes = ceil(dur / 60f).toInt()
            if (!AppUtils.isUnlimited()) {
                AppUtils.refreshQuota()
                AppPrefs.quotaUsedPref.setInt(AppPrefs.delegates[11], AppPrefs.quotaUsedPref.getInt(AppPrefs.delegates[11]) + usedMinutes)
            }
        }
        val segments = service.buffers
        if (segments.isEmpty()) {
            AppUtils.showToast(activity, "没有识别到语音")
            service.outputFile?.delete()
            activity.unbindService(activity.serviceConnection)
            activity.stopService(Intent(activity, RecordService::class.java))
            activity.finish()
            return
        }
        val fullText = segments.joinToString("\n") { it.text }
        val title = TextAnalyzer.extractTitle(fullText)
        val audioPath = service.outputFile?.absolutePath.orEmpty()
        val note = Note(
            title = title,
            durationSec = dur,
            audioPath = audioPath,
            segments = ArrayList(segments),
            keywords = TextAnalyzer.extractKeywords(fullText),
            summary = TextAnalyzer.extractActionItems(fullText)
        )
        NoteStore.upsertNote(activity, note)
        activity.unbindService(activity.serviceConnection)
        activity.stopService(Intent(activity, RecordService::class.java))
        activity.service = null
        activity.startActivity(Intent(activity, NoteActivity::class.java).putExtra("id", note.id))
        activity.finish()
    }
}
