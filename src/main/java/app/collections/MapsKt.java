package app.collections;

import app.util.result.Pair;

import java.util.Map;

/** Kotlin's map helpers for the project's own Pair, under the name the ad code imports. */
public final class MapsKt {
    private MapsKt() {
    }

    /** The initial capacity of a hash map that holds expectedSize entries. */
    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    /** Puts each pair's first as key and second as value, in order. */
    public static void putAll(Map map, Pair[] pairs) {
        for (Pair pair : pairs) {
            map.put(pair.first, pair.second);
        }
    }
}
