// Stand-in for the sherpa-onnx Kotlin/Java API: energy-based VAD, no neural model.
package com.k2fsa.sherpa.onnx;

import android.content.res.AssetManager;

import java.util.ArrayDeque;
import java.util.Arrays;

/**
 * Cuts float PCM in [-1, 1] into speech segments, one frame of windowSize samples at a time.
 *
 * <p>Rule: a frame's level is its RMS on a 60 dB scale, level = 1 + 20*log10(rms) / 60, so
 * -60 dBFS and below is 0 and full scale is 1. The frame is speech when level > threshold; with
 * the app's 0.3 that is RMS above about -42 dBFS (0.008). Zeros are silence; a 0.3-amplitude tone
 * (RMS 0.21, level 0.78) is speech.
 *
 * <p>A segment opens once speech has lasted minSpeechDuration (it starts at the first of those
 * frames), closes after minSilenceDuration of silence (the trailing silence is left out), and is
 * cut when it reaches maxSpeechDuration, a new segment following on at once. flush() also runs
 * the last partial frame and closes an open segment. The model file is not read.
 */
public class Vad {
    private final float threshold;
    private final int window;
    private final int minSpeech;
    private final int minSilence;
    private final int maxSpeech;

    private final ArrayDeque<SpeechSegment> ready = new ArrayDeque<>();
    private float[] frame;
    private int frameLen;
    /** Absolute index of the first sample in {@link #frame}. */
    private long position;
    private boolean inSpeech;
    private int speechRun;
    private int silenceRun;
    private long segStart;
    private float[] seg = new float[16000];
    private int segLen;
    /** Length of {@link #seg} up to the end of its last speech frame. */
    private int segSpeechEnd;

    public Vad(AssetManager assetManager, VadModelConfig config) {
        SileroVadModelConfig c = config.sileroVadModelConfig;
        threshold = c.threshold;
        window = Math.max(1, c.windowSize);
        minSpeech = (int) (c.minSpeechDuration * config.sampleRate);
        minSilence = (int) (c.minSilenceDuration * config.sampleRate);
        maxSpeech = (int) (c.maxSpeechDuration * config.sampleRate);
        frame = new float[window];
    }

    public void acceptWaveform(float[] samples) {
        for (float v : samples) {
            frame[frameLen++] = v;
            if (frameLen == window) processFrame();
        }
    }

    public boolean empty() {
        return ready.isEmpty();
    }

    public SpeechSegment front() {
        return ready.peekFirst();
    }

    public void pop() {
        ready.pollFirst();
    }

    public void reset() {
        ready.clear();
        frameLen = 0;
        position = 0;
        inSpeech = false;
        speechRun = 0;
        silenceRun = 0;
        segLen = 0;
        segSpeechEnd = 0;
    }

    public void flush() {
        if (frameLen > 0) processFrame();
        if (inSpeech) close(segSpeechEnd);
        inSpeech = false;
        speechRun = 0;
        segLen = 0;
        segSpeechEnd = 0;
    }

    private void processFrame() {
        int n = frameLen;
        double sum = 0;
        for (int i = 0; i < n; i++) sum += (double) frame[i] * frame[i];
        double rms = Math.sqrt(sum / n);
        double level = rms > 0 ? 1 + 20 * Math.log10(rms) / 60 : 0;
        boolean speech = level > threshold;

        if (!inSpeech) {
            if (speech) {
                // Speech frames before the segment opens are kept, so it starts at the first one.
                if (speechRun == 0) {
                    segStart = position;
                    segLen = 0;
                }
                append(n);
                speechRun += n;
                segSpeechEnd = segLen;
                if (speechRun >= minSpeech) {
                    inSpeech = true;
                    silenceRun = 0;
                }
            } else {
                speechRun = 0;
                segLen = 0;
            }
        } else {
            append(n);
            if (speech) {
                silenceRun = 0;
                segSpeechEnd = segLen;
            } else {
                silenceRun += n;
            }
            if (silenceRun >= minSilence) {
                close(segSpeechEnd);
                inSpeech = false;
                speechRun = 0;
                segLen = 0;
            } else if (maxSpeech > 0 && segLen >= maxSpeech) {
                close(segLen);
                segStart = position + n;
                segLen = 0;
                segSpeechEnd = 0;
                silenceRun = 0;
            }
        }
        position += n;
        frameLen = 0;
    }

    private void append(int n) {
        if (segLen + n > seg.length) seg = Arrays.copyOf(seg, Math.max(seg.length * 2, segLen + n));
        System.arraycopy(frame, 0, seg, segLen, n);
        segLen += n;
    }

    private void close(int length) {
        if (length > 0) ready.addLast(new SpeechSegment((int) segStart, Arrays.copyOf(seg, length)));
    }
}
