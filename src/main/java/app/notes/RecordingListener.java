package app.notes;

/** What RecordService reports segments to while recording; RecordActivity is the one listener. */
public interface RecordingListener extends shared.Recorder {
}
