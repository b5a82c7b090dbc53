package app.account;

import com.belvotix.flashnote.engine.Segment;

import kotlin.jvm.functions.Function1;

/**
 * $arity selects the output format, not the value passed to super: 0 prefixes the start time,
 * anything else returns the bare text.
 */
public final class SegmentFormatter extends m2.j_2 implements Function1 {
    public final int $arity;
    /**
     * Both instances pass 1 to super, matching the single argument invoke takes.
     */
    public static final SegmentFormatter plain = new SegmentFormatter(1, 1);
    public static final SegmentFormatter timestamped = new SegmentFormatter(1, 0);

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
                m2.i.e(segment, "it");
                // The result is "[" + J2.l_2.q(startSec) + "] " + text.
                StringBuilder sb = new StringBuilder("[");
                sb.append(J2.l_2.q(segment.getStartSec()));
                sb.append("] ");
                sb.append(segment.getText());
                charSequence = sb.toString();
                break;
            default:
                Segment otherSegment = (Segment) obj;
                m2.i.e(otherSegment, "it");
                charSequence = otherSegment.getText();
                break;
        }
        return charSequence;
    }
}
