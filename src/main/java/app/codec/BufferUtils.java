/*
 * Byte-level helpers over a segmented buffer. readLine extracts one line ending at a known LF.
 * select matches the buffered bytes against an option trie without consuming them, walking the
 * segments as a ring, so coming back to head marks the end of the data.
 */
package app.codec;

import app.io.BufferedSource;
import app.io.Options;
import app.io.Segment;

import androidx.annotation.NonNull;

import java.io.EOFException;

import app.text.Charsets;

public abstract class BufferUtils {
    /**
     * Lowercase ASCII hex digits, indexed by nibble value.
     */
    public static final byte[] HEX_DIGITS =
            "0123456789abcdef".getBytes(Charsets.UTF_8);

    /**
     * Reads the bytes before the LF at {@code limit} as a UTF-8 string, dropping a preceding CR,
     * then skips the line terminator.
     *
     * @param limit index of the LF byte.
     */
    public static String readLine(@NonNull BufferedSource buffer, long limit)
            throws EOFException {
        // For "ab\r\n", limit is 3 and byte 2 is CR, so "ab" is read and CR LF are skipped. For
        // "ab\n", limit 2 reads "ab" and skips 1. A limit of 0 yields an empty string.
        if (limit > 0 && buffer.getByte(limit - 1) == '\r') {
            String raw = buffer.readString(limit - 1, Charsets.UTF_8);
            buffer.skip(2);
            return raw;
        }
        String raw = buffer.readString(limit, Charsets.UTF_8);
        buffer.skip(1);
        return raw;
    }

    /**
     * Walks the options trie over the buffered bytes. Returns the index of the matched option,
     * -1 if nothing matches, or -2 if {@code selectTruncated} and the data ran out mid-prefix.
     */
    public static int select(@NonNull BufferedSource buffer, @NonNull Options options,
                             boolean selectTruncated) {
        Segment head = buffer.head;
        if (head == null) return !selectTruncated ? -1 : -2;

        int pos = head.pos;
        int limit = head.limit;
        byte[] data = head.data;
        Segment scanSeg = head;
        // The last option fully matched on the path so far; it is returned when the input stops
        // matching.
        int prefixIndex = -1;
        int triePos = 0;

        outer:
        while (true) {
            // Each node starts with two ints: a negative count of bytes to scan or a positive
            // count of branches, then the index of the option ending at this node, or -1.
            int[] trie = options.trie;
            int scanOrSelect = trie[triePos];
            int possiblePrefixIndex = trie[triePos + 1];
            triePos += 2;
            if (possiblePrefixIndex != -1) {
                prefixIndex = possiblePrefixIndex;
            }
            if (scanSeg == null) {
                break;
            }

            int nextStep;
            int nextPos;
            if (scanOrSelect < 0) {
                // Scan: every byte of the run must match in order.
                int trieLimit = -scanOrSelect + triePos;
                while (true) {
                    nextPos = pos + 1;
                    int b = data[pos] & 0xff;
                    int nextTriePos = triePos + 1;
                    if (b != trie[triePos]) {
                        // A mismatch inside a run falls back to the longest option already
                        // matched.
                        return prefixIndex;
                    }
                    boolean scanComplete = nextTriePos == trieLimit;
                    if (nextPos == limit) {
                        scanSeg = scanSeg.next;
                        nextPos = scanSeg.pos;
                        limit = scanSeg.limit;
                        data = scanSeg.data;
                        // Wrapping back to head means the data ended. Mid-run that is a truncated
                        // match; at the run's end it only stops further scanning.
                        if (scanSeg == head) {
                            if (!scanComplete) {
                                break outer;
                            }
                            scanSeg = null;
                        }
                    }
                    if (scanComplete) {
                        nextStep = trie[nextTriePos];
                        break;
                    }
                    pos = nextPos;
                    triePos = nextTriePos;
                }
            } else {
                // Select: the current byte picks one of several branches.
                nextPos = pos + 1;
                int b = data[pos] & 0xff;
                int selectLimit = triePos + scanOrSelect;
                while (true) {
                    if (triePos == selectLimit) {
                        return prefixIndex;
                    }
                    if (b == trie[triePos]) {
                        // Branch targets sit scanOrSelect ints after their bytes. For trie [2, -1,
                        // 'a', 'b', 0, 1], 'b' at index 3 maps to trie[5] = 1.
                        nextStep = trie[triePos + scanOrSelect];
                        if (nextPos == limit) {
                            scanSeg = scanSeg.next;
                            nextPos = scanSeg.pos;
                            limit = scanSeg.limit;
                            data = scanSeg.data;
                            if (scanSeg == head) {
                                scanSeg = null;
                            }
                        }
                        break;
                    }
                    triePos++;
                }
            }
            // A non-negative step is the index of the matched option; a negative one is the
            // negated trie position of the next node.
            if (nextStep >= 0) {
                return nextStep;
            }
            triePos = -nextStep;
            pos = nextPos;
        }

        // -2 marks data that ended mid-prefix; without selectTruncated the longest complete match
        // is returned.
        if (selectTruncated) {
            return -2;
        }
        return prefixIndex;
    }
}
