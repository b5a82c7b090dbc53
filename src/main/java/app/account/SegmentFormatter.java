/*
 * Turns a Segment into display text in one of two forms, picked by $arity. A value of 0 gives the
 * timestamped form, and any other value gives the segment text alone. The shared instances plain
 * and timestamped cover both forms, and INSTANCE points at timestamped.
 */
package app.account;

import com.belvotix.flashnote.engine.Segment;

import app.util.DurationFormat;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SegmentFormatter extends Lambda implements Function1 {
    /**
     * Holds the form selector from the second constructor argument. The first argument goes to
     * Lambda as the function's arity, which is 1 for both shared instances.
     */
    public final int $arity;
    public static final SegmentFormatter plain = new SegmentFormatter(1, 1);
    public static final SegmentFormatter timestamped = new SegmentFormatter(1, 0);
    /** The timestamped formatter, under the name NoteActivity reads. */
    public static final SegmentFormatter INSTANCE = timestamped;

    public SegmentFormatter(int arity, int i) {
        super(arity);
        this.$arity = i;
    }

    @Override
    public final Object invoke(Object obj) {
        CharSequence charSequence;
        switch (this.$arity) {
            case 0:
                Segment segment = (Segment) obj;
                Intrinsics.checkNotNullParameter(segment, "it");
                // The result is "[" + DurationFormat.format(startSec) + "] " + text.
                StringBuilder sb = new StringBuilder("[");
                sb.append(DurationFormat.format(segment.getStartSec()));
                sb.append("] ");
                sb.append(segment.getText());
                charSequence = sb.toString();
                break;
            default:
                Segment otherSegment = (Segment) obj;
                Intrinsics.checkNotNullParameter(otherSegment, "it");
                // The plain form returns getText as is, with no time prefix.
                charSequence = otherSegment.getText();
                break;
        }
        return charSequence;
    }
}
