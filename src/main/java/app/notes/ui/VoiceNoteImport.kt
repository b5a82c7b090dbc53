/*
 * Imports an audio file from a Uri as a new note. The audio is decoded to float samples on the IO
 * dispatcher, and a held speech engine is reused or a new one is set up. The samples are then
 * transcribed into the note, which gets a title, summary and keywords from its text before it is
 * saved. start() runs this work, dismisses the progress dialog whatever the outcome, then opens
 * the note or shows the error.
 */
package app.notes.ui

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import app.asr.AsrEngine
import app.asr.AsrEngineHolder
import app.asr.AsrEngineInitializer
import app.asr.TextAnalyzer
import app.notes.NoteStore
import app.util.AppUtils
import com.belvotix.flashnote.core.Note
import com.belvotix.flashnote.ui.NoteActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

class VoiceNoteImport(
    private val host: NotesFragment,
    private val progressDialog: ProgressDialog,
    private val uri: Uri
) {

    /**
     * 导入语音笔记
     */
    suspend fun start() {

        val result = runCatching { importNote() }
        // Dismissed before the cancellation check, so the dialog closes even when the screen is
        // already gone.
        progressDialog.dismiss()
        // A closed screen has cancelled the scope: stop here instead of reporting a failure.
        currentCoroutineContext().ensureActive()
        result.onSuccess { note ->
            host.startActivity(
                Intent(host.activity, NoteActivity::class.java)
                    .putExtra("id", note.id)
            )
        }

        result.exceptionOrNull()?.let { AppUtils.showToast(host.requireContext(), "转写失败:${it.message}") }

    }

    private suspend fun importNote() : Note {
        val samples = withContext(Dispatchers.IO) { AudioDecodeContinuation(host, progressDialog, uri, null).invokeSuspend(Unit) as FloatArray }
        // A new engine is built only when none is held yet.
        val asr = AsrEngineHolder.instance
            ?: withContext(Dispatchers.IO) { AsrEngineInitializer(AsrEngineHolder.INSTANCE, host.requireContext(), null).invokeSuspend(Unit) as AsrEngine }

        // Duration assumes 16000 samples per second: 48000 samples give 3.0 seconds.
        val note = Note(durationSec = samples.size / 16000f)
        withContext(Dispatchers.Default) {
            SpeechDetectContinuation(asr, samples, host, progressDialog, note, null).invokeSuspend(Unit)
        }
        // 分析文本(关键词、摘要、标题)
        note.title = TextAnalyzer.title(note.fullText)
        note.summary = TextAnalyzer.summary(note.fullText)
        note.keywords = TextAnalyzer.keywords(note.fullText)
        // 拿到结果存笔记
        NoteStore.upsertNote(host.requireContext(), note)
        return note
    }
}
