/*
 * Collects recognition output into a Note: each Segment passed to invoke is appended to the note's
 * segment list, in the order the calls arrive.
 */
package app.asr;

import com.belvotix.flashnote.core.Note;
import com.belvotix.flashnote.engine.Segment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** kind 2 adds each recognised segment of an imported file to its note. */
public final class SegmentSink extends Lambda<Unit> implements Function1<Segment, Unit> {
    public final int kind;
    public final Note note;

    public SegmentSink(int kind, Note note) {
        // The argument 1 gives the Kotlin Lambda its arity, matching the one argument of
        // Function1.
        super(1);
        this.kind = kind;
        this.note = note;
    }

    @Override
    public Unit invoke(Segment segment) {
        note.getSegments().add(segment);
        return Unit.INSTANCE;
    }
}
