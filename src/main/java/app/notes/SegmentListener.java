package app.notes;

/** What the segments of a recording are handed to: the recorder that RecordService holds. */
public interface SegmentListener {
}
