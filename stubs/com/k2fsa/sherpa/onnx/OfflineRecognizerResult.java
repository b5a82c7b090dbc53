// Stand-in for the sherpa-onnx Kotlin/Java API: the text, emotion and event of one decoded stream.
package com.k2fsa.sherpa.onnx;

public class OfflineRecognizerResult {
    private final String text;
    private final String emotion;
    private final String event;

    OfflineRecognizerResult(String text, String emotion, String event) {
        this.text = text;
        this.emotion = emotion;
        this.event = event;
    }

    public String getText() {
        return text;
    }

    public String getEmotion() {
        return emotion;
    }

    public String getEvent() {
        return event;
    }
}
