package app.asr;

import app.util.result.Pair;

import java.util.Comparator;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

public final class SortOrderComparator implements Comparator {

    public final int order;

    public SortOrderComparator(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        switch (order) {
            case 0:
                // Both branches pass o2's value before o1's. Order 0 reads Integer values from
                // Map.Entry; any other order reads the Double second of a Pair.
                return ComparisonsKt.compareValues((Integer) ((Map.Entry) o2).getValue(), (Integer) ((Map.Entry) o1).getValue());
            default:
                return ComparisonsKt.compareValues((Double) ((Pair) o2).second, (Double) ((Pair) o1).second);
        }
    }
}
