package shared;

import app.notes.SegmentListener;

/** What RecordService reports a recording to; app.notes.RecordingListener, which RecordActivity implements, is one. */
public interface Recorder extends SegmentListener {
}
