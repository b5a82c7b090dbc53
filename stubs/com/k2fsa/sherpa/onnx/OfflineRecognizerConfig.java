// Stand-in for the sherpa-onnx Kotlin/Java API: recognizer settings; only the model settings are used.
package com.k2fsa.sherpa.onnx;

/**
 * Slots after the model settings (decoding and hotword options, null or 0 in the app) are
 * ignored. {@code defaults} and {@code marker} take the two trailing arguments the app passes (a
 * Kotlin default-argument bit mask and null).
 */
public class OfflineRecognizerConfig {
    final OfflineModelConfig modelConfig;

    public OfflineRecognizerConfig(FeatureConfig featConfig, OfflineModelConfig modelConfig,
                                   Object o3, Object o4, int i5, Object o6, float f7, Object o8, Object o9,
                                   float f10, int defaults, Object marker) {
        this.modelConfig = modelConfig;
    }
}
