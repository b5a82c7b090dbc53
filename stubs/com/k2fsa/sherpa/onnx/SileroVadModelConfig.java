// Stand-in for the sherpa-onnx Kotlin/Java API: VAD settings read by the energy-based Vad stand-in.
package com.k2fsa.sherpa.onnx;

/** Durations are in seconds; the model path is kept but no model is loaded. */
public class SileroVadModelConfig {
    final String model;
    final float threshold;
    final float minSilenceDuration;
    final float minSpeechDuration;
    final int windowSize;
    final float maxSpeechDuration;

    public SileroVadModelConfig(String model, float threshold, float minSilenceDuration,
                                float minSpeechDuration, int windowSize, float maxSpeechDuration) {
        this.model = model;
        this.threshold = threshold;
        this.minSilenceDuration = minSilenceDuration;
        this.minSpeechDuration = minSpeechDuration;
        this.windowSize = windowSize;
        this.maxSpeechDuration = maxSpeechDuration;
    }
}
