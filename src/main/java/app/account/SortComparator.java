package app.account;

import L.W_2;

import android.view.View;

import com.belvotix.flashnote.net.VipVo;

import java.util.Comparator;
import java.util.WeakHashMap;

/**
 * Comparator whose ordering is chosen by $kind; each kind expects its own element type.
 */
public final class SortComparator implements Comparator {
    public final int $kind;

    public SortComparator(int kind) {
        this.$kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        int i = 0;
        switch (this.$kind) {
            case 0:
                // Missing or unparsable amounts count as 0
                String amount = ((VipVo) left).getAmount();
                double d = 0.0d;
                Double parsed;
                double leftValue;
                if (amount != null && (parsed = t2.k_2.K(amount)) != null) {
                    leftValue = parsed;
                } else {
                    leftValue = 0.0d;
                }
                Double boxedLeft = leftValue;
                String otherAmount = ((VipVo) right).getAmount();
                if (otherAmount != null) {
                    Double otherParsed = t2.k_2.K(otherAmount);
                    if (otherParsed != null) {
                        d = otherParsed;
                    }
                }
                // Amounts compare as numbers, so "10" sorts after "9.5", and "abc" sorts as 0.
                return androidx.appcompat.widget.D_2.b(boxedLeft, d);
            case 1:
                // Ascending by the first element; an empty array throws.
                return ((((int[]) left)[0] - ((int[]) right)[0]));
            case 2:
                // Views with the smallest top edge, the highest on screen, come first.
                return (((View) left).getTop() - ((View) right).getTop());
            case 3:
                return (((r.f_2) left).b - ((r.f_2) right).b);
            default:
                // Descending by L.J_2.m: a greater left value returns -1, a smaller one 1, and
                // equal values 0.
                View view = (View) left;
                View otherView = (View) right;
                WeakHashMap weakHashMap = W_2.a;
                float m = L.J_2.m(view);
                float m1 = L.J_2.m(otherView);
                if (m <= m1) {
                    if (m < m1) {
                        i = 1;
                    }
                    return i;
                }
                break;
        }
        return -1;
    }
}
