package app.collections;

import java.util.List;

/** Kotlin's list helpers under the name the banner listener imports. */
public final class CollectionsKt {
    private CollectionsKt() {
    }

    /** The first element, or null when the list is empty. */
    public static Object firstOrNull(List list) {
        return kotlin.collections.CollectionsKt.firstOrNull(list);
    }
}
