/*
 * Checks shared helpers against worked inputs: LookupInterpolator's sampling and clamping,
 * SynchronizedLazy's retry after a failed initializer, and two comparators' orderings.
 */
package app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.account.SortComparator;
import app.anim.LookupInterpolator;
import app.asr.SortOrderComparator;
import app.util.result.Pair;
import app.util.result.SynchronizedLazy;

import com.belvotix.flashnote.net.VipVo;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class LibraryHelpersTest {
    @Test
    public void lookupInterpolatorInterpolatesBetweenSamples() {
        LookupInterpolator interpolator = new LookupInterpolator(new float[] {0f, 0.2f, 0.8f, 1f}) { };
        // Four samples spread over 0..1 sit a third apart, so 1/6 is halfway between 0 and 0.2,
        // giving 0.1, and 0.5 is halfway between 0.2 and 0.8, giving 0.5.
        assertEquals(0.1f, interpolator.getInterpolation(1f / 6), 1e-5f);
        assertEquals(0.5f, interpolator.getInterpolation(0.5f), 1e-5f);
        // Inputs outside 0..1 clamp to the first and last samples exactly, hence the zero
        // tolerance.
        assertEquals(0f, interpolator.getInterpolation(-1f), 0f);
        assertEquals(1f, interpolator.getInterpolation(2f), 0f);
    }

    @Test
    public void synchronizedLazyRetriesAfterThrowingInitializer() {
        int[] calls = {0};
        SynchronizedLazy<String> lazy = new SynchronizedLazy<>(() -> {
            if (calls[0]++ == 0) throw new IllegalStateException("first");
            return "value";
        });
        // The throw leaves the value unset, so toString reports it uninitialized and the next
        // getValue runs the initializer again; the third call reuses the cached value, so the
        // initializer runs twice in all.
        assertThrows(IllegalStateException.class, lazy::getValue);
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        assertEquals("value", lazy.getValue());
        assertEquals("value", lazy.getValue());
        assertEquals(2, calls[0]);
    }

    @Test
    public void sortComparatorOrdersAmountsAsNumbers() {
        List<VipVo> plans = new ArrayList<>();
        for (String amount : new String[] {"10", "9.5", null, "abc", "-1"}) plans.add(new VipVo(1, "plan", amount, 30));
        plans.sort(new SortComparator(0));
        List<String> amounts = new ArrayList<>();
        for (VipVo plan : plans) amounts.add(plan.getAmount());
        // Amounts compare as numbers, so "10" follows "9.5"; null and "abc" land between -1 and
        // 9.5 and keep their input order, since List.sort is stable.
        assertEquals(Arrays.asList("-1", null, "abc", "9.5", "10"), amounts);
    }

    @Test
    public void sortOrderComparatorIsDescending() {
        List<Map.Entry<String, Integer>> counts = new ArrayList<>(Arrays.asList(
                new SimpleEntry<>("a", 1), new SimpleEntry<>("b", 3), new SimpleEntry<>("c", 2)));
        // Kind 0 orders map entries by value, highest first: 3, 2, 1 gives b, c, a.
        counts.sort(new SortOrderComparator(0));
        assertEquals("b", counts.get(0).getKey());
        assertEquals("a", counts.get(2).getKey());
        Pair[] scores = {new Pair<>("x", 0.5), new Pair<>("y", 2.0), new Pair<>("z", 1.0)};
        // Kind 1 orders pairs by their second value, highest first: 2.0, 1.0, 0.5 gives y, z, x.
        Arrays.sort(scores, new SortOrderComparator(1));
        assertArrayEquals(new Object[] {"y", "z", "x"}, Arrays.stream(scores).map(p -> p.first).toArray());
    }
}
