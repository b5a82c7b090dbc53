package app.asr;

import androidx.appcompat.widget.D_2;

import java.util.Comparator;
import java.util.Map;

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
                // Map.Entry; any other order reads Double b from Z1.d_2.
                return D_2.b((Integer) ((Map.Entry) o2).getValue(), (Integer) ((Map.Entry) o1).getValue());
            default:
                return D_2.b((Double) ((Z1.d_2) o2).b, (Double) ((Z1.d_2) o1).b);
        }
    }
}
