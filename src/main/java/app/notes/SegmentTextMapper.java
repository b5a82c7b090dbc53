/*
 * Function that maps a Segment to its recognized text; any argument that is not a Segment fails
 * the cast with ClassCastException.
 */
package app.notes;

import com.belvotix.flashnote.engine.Segment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SegmentTextMapper extends Lambda implements Function1 {
    public static final SegmentTextMapper INSTANCE = new SegmentTextMapper(1);

    public SegmentTextMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        Segment segment = (Segment) obj;
        return segment.getText();
    }
}
