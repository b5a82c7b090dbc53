// Stand-in for the sherpa-onnx Kotlin/Java API: holds the samples given to the OfflineRecognizer stand-in.
package com.k2fsa.sherpa.onnx;

import java.util.Arrays;

public class OfflineStream {
    float[] samples = new float[0];
    int sampleRate = 16000;
    OfflineRecognizerResult result;

    OfflineStream() {
    }

    public void acceptWaveform(float[] samples, int sampleRate) {
        int old = this.samples.length;
        this.samples = Arrays.copyOf(this.samples, old + samples.length);
        System.arraycopy(samples, 0, this.samples, old, samples.length);
        this.sampleRate = sampleRate;
    }

    public void release() {
        samples = new float[0];
        result = null;
    }
}
