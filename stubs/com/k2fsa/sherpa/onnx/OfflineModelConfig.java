// Stand-in for the sherpa-onnx Kotlin/Java API: recognizer model settings; only SenseVoice and tokens are used.
package com.k2fsa.sherpa.onnx;

/**
 * The Object slots are the other model families and options, all null in the app, and ignored.
 * {@code defaults} and {@code marker} take the two trailing arguments the app passes (a Kotlin
 * default-argument bit mask and null).
 */
public class OfflineModelConfig {
    final OfflineSenseVoiceModelConfig senseVoice;
    final String tokens;

    public OfflineModelConfig(Object o1, Object o2, Object o3, Object o4, Object o5, Object o6,
                              OfflineSenseVoiceModelConfig senseVoice,
                              Object o8, Object o9, Object o10, Object o11, Object o12, Object o13,
                              Object o14, Object o15, Object o16, Object o17, Object o18,
                              int numThreads, boolean debug, String provider, String modelType, String tokens,
                              Object o24, Object o25, int defaults, Object marker) {
        this.senseVoice = senseVoice;
        this.tokens = tokens;
    }
}
