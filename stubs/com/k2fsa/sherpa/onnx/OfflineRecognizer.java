// Stand-in for the sherpa-onnx Kotlin/Java API: recognises no speech, describes each stream's length and volume.
package com.k2fsa.sherpa.onnx;

import android.content.res.AssetManager;

import java.io.File;
import java.util.Locale;

/**
 * Fails like the real recognizer when the SenseVoice model or tokens file is missing (paths are
 * read as files; the AssetManager is not used). decode describes the stream instead of
 * transcribing it: "语音片段 2.5 秒 音量 21%" is the sample count over the sample rate and the RMS in
 * percent of full scale.
 */
public class OfflineRecognizer {

    public OfflineRecognizer(AssetManager assetManager, OfflineRecognizerConfig config) {
        OfflineModelConfig model = config.modelConfig;
        String modelPath = model.senseVoice == null ? null : model.senseVoice.model;
        if (modelPath == null || !new File(modelPath).isFile()) {
            throw new IllegalStateException("model file not found: " + modelPath);
        }
        if (model.tokens == null || !new File(model.tokens).isFile()) {
            throw new IllegalStateException("tokens file not found: " + model.tokens);
        }
    }

    public OfflineStream createStream() {
        return new OfflineStream();
    }

    public void decode(OfflineStream stream) {
        float[] s = stream.samples;
        double sum = 0;
        for (float v : s) sum += (double) v * v;
        double rms = s.length == 0 ? 0 : Math.sqrt(sum / s.length);
        String text = String.format(Locale.ROOT, "语音片段 %.1f 秒 音量 %d%%",
                (double) s.length / stream.sampleRate, Math.round(Math.min(1.0, rms) * 100));
        stream.result = new OfflineRecognizerResult(text, "NEUTRAL", "Speech");
    }

    public OfflineRecognizerResult getResult(OfflineStream stream) {
        if (stream.result == null) decode(stream);
        return stream.result;
    }
}
