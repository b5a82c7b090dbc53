/*
 * Feeds a whole sample array to an AsrEngine in chunks of 16384 samples. Each chunk is passed with
 * a SegmentSink bound to the note, and progress is reported through a type-0 ProgressCallback.
 * After the last chunk it flushes the engine's Vad and drains any remaining segments into the same
 * sink.
 */
package app.notes.ui;

import android.app.ProgressDialog;

import com.k2fsa.sherpa.onnx.Vad;
import com.belvotix.flashnote.core.Note;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;


import app.asr.AsrEngine;
import app.asr.SegmentSink;
import app.util.AppUtils;
import app.util.RangeChecks;

import shared.CoroutineLambda;

/** 分块送入语音分段检测并更新进度 */
public final class SpeechDetectContinuation extends CoroutineLambda {
    public final ProgressDialog dialog;
    public final AsrEngine detector;
    public final Note note;
    public final NotesFragment owner;
    public final float[] samples;

    public SpeechDetectContinuation(AsrEngine detector, float[] samples, NotesFragment owner,
                             ProgressDialog dialog, Note note, Continuation continuation) {
        super(continuation);
        this.detector = detector;
        this.samples = samples;
        this.owner = owner;
        this.dialog = dialog;
        this.note = note;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Unlike AudioDecodeContinuation, this drops the result of invokeSuspend and returns Unit.
        SpeechDetectContinuation task = (SpeechDetectContinuation) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SpeechDetectContinuation(this.detector, this.samples, this.owner, this.dialog, this.note, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        ProgressCallback onProgress = new ProgressCallback(this.owner, this.dialog, 0);
        SegmentSink sink = new SegmentSink(2, this.note);
        AsrEngine engine = this.detector;
        float[] allSamples = this.samples;
        Intrinsics.checkNotNullParameter(allSamples, "pcm");
        Vad vad = engine.vad;
        engine.reset();
        int chunkSize = 16384;
        int total = allSamples.length;
        int offset = 0;
        while (offset < total) {
            // The last chunk may be shorter: 40,000 samples give ends of 16,384, 32,768 and
            // 40,000.
            int end = Math.min(chunkSize, total - offset) + offset;
            RangeChecks.checkEndIndex(end, total);
            float[] subarray = Arrays.copyOfRange(allSamples, offset, end);
            Intrinsics.checkNotNullExpressionValue(subarray, "copyOfRange(...)");
            engine.acceptSamples(subarray, sink);
            // The arithmetic is done in long so that end times 100 cannot overflow int; the
            // example above reports 40, 81 and 100.
            onProgress.invoke((int) ((((long) end) * 100) / ((long) allSamples.length)));
            offset = end;
        }
        // An empty array skips the loop and reports no progress, but the flush and drain still
        // run.
        vad.flush();
        engine.drainSegments(sink);
        return Unit.INSTANCE;
    }
}
