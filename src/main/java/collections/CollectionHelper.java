package collections;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's joinToString for Java callers. */
public final class CollectionHelper {
    private CollectionHelper() {
    }

    /**
     * Joins the items with separator; a null prefix or postfix is empty, and a null transform
     * writes each item as it is. defaults is the mask of the arguments that the caller left out.
     */
    public static String joinToString(Iterable<?> items, CharSequence separator, CharSequence prefix,
                                      CharSequence postfix, Function1 transform, int defaults) {
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, "...", transform);
    }
}
