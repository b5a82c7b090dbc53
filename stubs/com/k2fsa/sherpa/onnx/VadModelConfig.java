// Stand-in for the sherpa-onnx Kotlin/Java API: VAD configuration for the energy-based Vad stand-in.
package com.k2fsa.sherpa.onnx;

/**
 * The second slot (another VAD model, null in the app), numThreads, provider and debug are
 * accepted and ignored. {@code defaults} and {@code marker} take the two trailing arguments the
 * app passes (a Kotlin default-argument bit mask and null); they are ignored too.
 */
public class VadModelConfig {
    final SileroVadModelConfig sileroVadModelConfig;
    final int sampleRate;

    public VadModelConfig(SileroVadModelConfig sileroVadModelConfig, Object otherModel, int sampleRate,
                          int numThreads, String provider, boolean debug, int defaults, Object marker) {
        this.sileroVadModelConfig = sileroVadModelConfig;
        this.sampleRate = sampleRate;
    }
}
