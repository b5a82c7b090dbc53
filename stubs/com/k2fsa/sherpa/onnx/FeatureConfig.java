// Stand-in for the sherpa-onnx Kotlin/Java API: feature settings, accepted and ignored.
package com.k2fsa.sherpa.onnx;

/**
 * {@code defaults} and {@code marker} take the two trailing arguments the app passes (a Kotlin
 * default-argument bit mask and null).
 */
public class FeatureConfig {
    public FeatureConfig(int sampleRate, int featureDim, float dither, int defaults, Object marker) {
    }
}
