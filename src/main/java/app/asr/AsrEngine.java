/*
 * Offline speech recognition over a 16 kHz sample stream. acceptSamples copies each incoming
 * sample into a 60-second ring and feeds the same chunk to a Silero VAD. drainSegments then takes
 * every finished speech segment from the VAD, prepends up to 300 ms of earlier audio from the
 * ring, decodes it with SenseVoice and hands a Segment to the callback. The ring, totalSamples and
 * the VAD must advance together, and reset rewinds the VAD and the count. Decoding is synchronous,
 * so acceptSamples returns only after every ready segment is handled.
 */
package app.asr;

import android.content.Context;
import android.util.Log;

import com.k2fsa.sherpa.onnx.FeatureConfig;
import com.k2fsa.sherpa.onnx.OfflineModelConfig;
import com.k2fsa.sherpa.onnx.OfflineRecognizer;
import com.k2fsa.sherpa.onnx.OfflineRecognizerConfig;
import com.k2fsa.sherpa.onnx.OfflineRecognizerResult;
import com.k2fsa.sherpa.onnx.OfflineSenseVoiceModelConfig;
import com.k2fsa.sherpa.onnx.OfflineStream;
import com.k2fsa.sherpa.onnx.SileroVadModelConfig;
import com.k2fsa.sherpa.onnx.SpeechSegment;
import com.k2fsa.sherpa.onnx.Vad;
import com.k2fsa.sherpa.onnx.VadModelConfig;
import com.belvotix.flashnote.engine.Segment;

import java.io.File;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

/**
 * AsrEngine — Vad + SenseVoice 离线识别引擎。
 *
 * ringBuffer 960000 floats = 60秒。进音 ringBuffer[total%cap]=v 后 vad.acceptWaveform。
 * drain 时段样本 = vad 给的 + 前置最多 300ms(4800) 环内样本。
 * vad.front()/pop() 循环取段, 全 empty 才退。
 */
public final class AsrEngine {

    public final Vad vad;
    public final OfflineRecognizer recognizer;

    /**
     * 960000 slots hold 60 s at 16 kHz. Stream position n sits at index n % length, so audio older
     * than a minute is overwritten.
     */
    public final float[] ringBuffer = new float[60 * 16000];
    /**
     * Counts the samples written since construction or the last reset; drainSegments works out
     * from it which positions the ring still holds.
     */
    public long totalSamples = 0;

    public AsrEngine(Context contex) {
        final Context ctx = contex;
        File dir = ModelPaths.modelDir(ctx, ModelKind.SENSEVOICE);

        SileroVadModelConfig sileroConfig = new SileroVadModelConfig("models/silero_vad.onnx", 0.3f, 0.5f, 0.1f,
                512, 20.0f);
        VadModelConfig vadConfig = new VadModelConfig(sileroConfig, null, 16000, 1, "cpu", false, 2, null);
        vad = new Vad(ctx.getAssets(), vadConfig);

        OfflineModelConfig config;
        OfflineSenseVoiceModelConfig offlineSenseVoiceModelConfig = new OfflineSenseVoiceModelConfig(
                new File(dir, "model.int8.onnx").getAbsolutePath(), "auto", true, null, 8, null);
        config = new OfflineModelConfig(null, null, null, null, null, null, offlineSenseVoiceModelConfig,
                null, null, null, null, null, null, null, null, null, null,
                null, 2, false, "cpu", "sense_voice", new File(dir, "tokens.txt").getAbsolutePath(),
                null, null, 25427903, null);

        OfflineRecognizerConfig rconfig = new OfflineRecognizerConfig(
                new FeatureConfig(16000, 80, 0.0f, 4, null),
                config, null, null, 0, null, 0.0f, null,
                null, 0.0f, 1020, null);
        recognizer = new OfflineRecognizer(null, rconfig);

        Log.i("Asr", "asr ready");

    }

    /**
     * Pops segments until vad is empty. Each one is decoded on the calling thread and emitted
     * unless the text is blank.
     */
    public final void drainSegments(Function1 emit) {
        while (!vad.empty()) {
            final SpeechSegment s = vad.front();
            vad.pop();

            // baseStart: SpeechSegment.start 为样本位置
            float baseStart = (float) s.getStart() / 16000.0f;
            // Times come from the VAD segment only and leave out the prefix: a start of 32000 with
            // 8000 samples gives 2.0 s to 2.5 s.
            float baseEnd = baseStart + (float) s.getSamples().length / 16000.0f;

            // prefix: ringBuffer 中段前仍保留的样本, 最多 4800(300ms)
            int start = s.getStart();
            int cap = ringBuffer.length;
            // left is the oldest position still in the ring: 1000000 samples written into 960000
            // slots gives 40000.
            long left = totalSamples - cap;
            if (left < 0) left = 0;

            // This is the earlier audio still available, clamped to 0..4800 and to start. With
            // left 40000 and start 42000 it is 2000; with start 100000 and left 0 it is 4800. The
            // cap at start keeps the read from going before position 0.
            int prefix = (int) (start - left);
            if (prefix < 0) prefix = 0;
            prefix = Math.min(4800, prefix);
            prefix = Math.min(start, prefix);

            float[] samples = s.getSamples();
            if (prefix > 0) {
                float[] gather = new float[samples.length + prefix];
                for (int i = 0; i < prefix; i++) {
                    // Reads positions start-prefix to start-1 by the same modulo rule that
                    // acceptSamples writes with.
                    gather[i] = ringBuffer[(int)((long)( start-prefix+i) % ringBuffer.length)];
                }
                System.arraycopy(samples, 0, gather, prefix, samples.length);
                samples = gather;
            }


            // transcribe senseVoice
            OfflineStream stream = recognizer.createStream();
            stream.acceptWaveform(samples, 16000);
            recognizer.decode(stream);
            OfflineRecognizerResult result = recognizer.getResult(stream);
            stream.release();
            String text = StringsKt.trim(result.getText()).toString();
            String emotion = result.getEmotion();
            String event = result.getEvent();

            if (!StringsKt.isBlank(text)) {
                emit.invoke(new Segment(baseStart, baseEnd, text, emotion, event));
            }
        }
    }

    /** Starts a new stream: the VAD and the sample count begin again at 0. */
    public final void reset() {
        vad.reset();
        totalSamples = 0;
    }

    // 进音: 样本写环 + acceptWaveform / 然后 drain 出识别结果
    public final void acceptSamples(float[] samples, Function1 emit) {
        for (float v : samples) {
            // Samples enter the ring before the VAD sees the chunk, because drainSegments below
            // reads the audio just before each segment from the ring.
            int idx = (int)(totalSamples % ringBuffer.length);
            ringBuffer[idx] = v;
            totalSamples++;
        }
        vad.acceptWaveform(samples);
        drainSegments(emit);
    }



}
