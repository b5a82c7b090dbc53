package text;

import kotlin.text.StringsKt;

/** Kotlin's string helpers in the argument order that the callers use. */
public final class StringUtils {
    private StringUtils() {
    }

    /** The text without leading and trailing white space. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** The first n characters of text, or all of it when it is shorter. */
    public static String take(int n, String text) {
        return StringsKt.take(text, n);
    }
}
