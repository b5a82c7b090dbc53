// Stand-in for the sherpa-onnx Kotlin/Java API: one speech segment found by the Vad stand-in.
package com.k2fsa.sherpa.onnx;

public class SpeechSegment {
    private final int start;
    private final float[] samples;

    SpeechSegment(int start, float[] samples) {
        this.start = start;
        this.samples = samples;
    }

    /** Absolute index of the first sample since the Vad was built or last reset. */
    public int getStart() {
        return start;
    }

    public float[] getSamples() {
        return samples;
    }
}
