package app.util;

/** The end-index check of a range copy. */
public final class RangeChecks {
    private RangeChecks() { }

    public static void checkEndIndex(int end, int size) {
        if (end > size) {
            throw new IndexOutOfBoundsException("toIndex (" + end + ") is greater than size (" + size + ").");
        }
    }
}
