// Stand-in for the sherpa-onnx Kotlin/Java API: SenseVoice model settings; only the model path is used.
package com.k2fsa.sherpa.onnx;

/**
 * The fourth slot (null in the app) is ignored. {@code defaults} and {@code marker} take the two
 * trailing arguments the app passes (a Kotlin default-argument bit mask and null).
 */
public class OfflineSenseVoiceModelConfig {
    final String model;

    public OfflineSenseVoiceModelConfig(String model, String language, boolean useInverseTextNormalization,
                                        Object unused, int defaults, Object marker) {
        this.model = model;
    }
}
