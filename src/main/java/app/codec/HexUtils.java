/*
 * Hex digit parsing and a segment lookup by byte position.
 */
package app.codec;

import app.io.Buffer;

import androidx.annotation.NonNull;

public abstract class HexUtils {
    public static final char[] HEX_DIGIT_CHARS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static int hexDigitToInt(char digit) {
        // Both letter cases are accepted: 'c' gives 12 and 'F' gives 15. Anything else throws.
        if ('0' <= digit && digit < '0' + 10)
            return digit - '0';
        if ('a' <= digit && digit < 'a' + 6)
            return digit - 'a' + 10;
        if ('A' <= digit && digit < 'A' + 6)
            return digit - 'A' + 10;
        throw new IllegalArgumentException("Unexpected hex digit: " + digit);
    }

    /** @return the index of the segment containing {@code position}, never negative. */
    public static int findSegment(@NonNull Buffer b, int position) {
        // Searches for position + 1. With directory [3, 7], position 2 matches key 3 at index 0,
        // and position 3 (key 4) returns the insertion point 1.
        int key = position + 1;
        int[] directory = b.directory;
        // binary search over the first segments.length entries of the directory
        int low = 0;
        // Bounded by segments.length, not by the directory's own length.
        int high = b.segments.length - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midVal = directory[mid];
            if (midVal < key) {
                low = mid + 1;
            } else if (midVal > key) {
                high = mid - 1;
            } else {
                return mid;
            }
        }
        // not found: insertion point
        return low;
    }
}
