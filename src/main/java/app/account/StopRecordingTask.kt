/*
 * Finishes a recording. It stops the service off the main thread and charges the elapsed value as
 * whole minutes unless usage is unlimited. It then either discards an empty recording or builds a
 * note from the recognised segments, saves it and opens it. Both branches unbind and stop the
 * service and finish the record screen.
 */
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
import data.Prefs
import app.asr.TextAnalyzer
import util.isUnlimited
import util.resetUsageIfNeeded
import util.showToast

class StopRecordingTask(
    private val service: RecordService,
    private val activity: RecordActivity,
) {
    suspend fun run() {
        withContext(Dispatchers.IO) { service.stopRecording() }
        val dur = service.amplitude
        // Add the recorded minutes to the usage count
        if (!isUnlimited()) {
            // Partial minutes round up: a value of 61 gives ceil(61 / 60) = 2 minutes.
            val usedMinutes = ceil(dur / 60f).toInt()
            if (!isUnlimited()) {
                resetUsageIfNeeded()
                Prefs.usedMinutes += usedMinutes
            }
        }
        val segments = service.buffers
        if (segments.isEmpty()) {
            activity.showToast("没有识别到语音")
            service.outputFile?.delete()
            activity.unbindService(activity.serviceConnection)
            activity.stopService(Intent(activity, RecordService::class.java))
            activity.finish()
            return
        }
        // Segment texts are joined one per line, and the title, keywords and summary are all
        // derived from this joined text.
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
