/*
 * Orders objects in one of five ways picked by $kind, and each way casts its arguments to the type
 * it expects. Kind 0 compares VipVo amounts as numbers, kind 1 the first element of int arrays,
 * kind 2 views by top, and kind 3 solver variables by id. Any other kind orders views by Z,
 * highest first. Kinds 1 to 3 sort ascending by returning the difference of the two values.
 */
package app.account;

import androidx.core.view.ViewCompat;

import android.view.View;

import androidx.constraintlayout.solver.SolverVariable;

import com.belvotix.flashnote.net.VipVo;

import java.util.Comparator;
import java.util.WeakHashMap;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

public final class SortComparator implements Comparator {
    public final int $kind;

    public SortComparator(int kind) {
        this.$kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        // i stays 0 unless the Z branch finds the left value smaller.
        int i = 0;
        switch (this.$kind) {
            case 0:
                // Missing or unparsable amounts count as 0
                String amount = ((VipVo) left).getAmount();
                double d = 0.0d;
                Double parsed;
                double leftValue;
                // For example, the amounts "12.5" and "abc" compare as 12.5 against 0.0, so the
                // first sorts after the second.
                if (amount != null && (parsed = StringsKt.toDoubleOrNull(amount)) != null) {
                    leftValue = parsed;
                } else {
                    leftValue = 0.0d;
                }
                Double boxedLeft = leftValue;
                String otherAmount = ((VipVo) right).getAmount();
                if (otherAmount != null) {
                    Double otherParsed = StringsKt.toDoubleOrNull(otherAmount);
                    if (otherParsed != null) {
                        d = otherParsed;
                    }
                }
                return ComparisonsKt.compareValues(boxedLeft, d);
            case 1:
                // For example, {3, ...} against {5, ...} returns -2, which places the first array
                // earlier.
                return ((((int[]) left)[0] - ((int[]) right)[0]));
            case 2:
                return (((View) left).getTop() - ((View) right).getTop());
            case 3:
                return (((SolverVariable) left).id - ((SolverVariable) right).id);
            default:
                // Descending by ViewCompat.getZ: a greater left value returns -1, a smaller one 1, and
                // equal values 0.
                View view = (View) left;
                View otherView = (View) right;
                float m = ViewCompat.getZ(view);
                float m1 = ViewCompat.getZ(otherView);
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
