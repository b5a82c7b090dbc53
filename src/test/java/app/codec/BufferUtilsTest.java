/*
 * Exercises BufferUtils.readLine and select on a BufferedSource, and HexUtils' digit and segment
 * lookups, often with data written in several pieces so a match must cross writes.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.io.Buffer;
import app.io.BufferedSource;
import app.io.Options;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class BufferUtilsTest {
    // Options 0 = "ab", 1 = "abcd": a scan of "ab" leads to a node where "ab" ends, then a scan of "cd".
    private static final Options AB_ABCD = new Options(new int[] {-2, -1, 'a', 'b', -5, -2, 0, 'c', 'd', 1});

    private static BufferedSource source(String... parts) {
        BufferedSource source = new BufferedSource();
        for (String part : parts) source.write(part.getBytes(StandardCharsets.UTF_8));
        return source;
    }

    @Test
    public void readLineDropsCrlfOrLf() throws Exception {
        BufferedSource source = source("hi\r", "\nyo\n", "\n");
        // The second argument is the index of the '\n' in the unread data: "hi\r\n" has it at 3
        // and the '\r' before it is dropped; the newline itself is consumed, which is why size
        // ends at 0.
        assertEquals("hi", BufferUtils.readLine(source, 3));
        assertEquals("yo", BufferUtils.readLine(source, 2));
        assertEquals("", BufferUtils.readLine(source, 0));
        assertEquals(0, source.size);
    }

    @Test
    public void selectReturnsMatchPrefixOrTruncation() {
        // Without truncation the longest option wins, so "abcd" matches and the trailing "z" does
        // not matter.
        assertEquals(1, BufferUtils.select(source("abcdz"), AB_ABCD, false));
        assertEquals(1, BufferUtils.select(source("a", "bc", "d"), AB_ABCD, true));
        // "abx" breaks off the longer option after a complete "ab", so option 0 is the answer.
        assertEquals(0, BufferUtils.select(source("abx"), AB_ABCD, true));
        assertEquals(-1, BufferUtils.select(source("x"), AB_ABCD, true));
        // Data that ends inside an option: the longest full match, or -2 when truncation is asked for.
        assertEquals(0, BufferUtils.select(source("abc"), AB_ABCD, false));
        assertEquals(-2, BufferUtils.select(source("abc"), AB_ABCD, true));
        // Even a complete "ab" gives -2 when truncation is asked for, since more data could still
        // extend it to "abcd"; empty data likewise gives -2, but -1 without truncation.
        assertEquals(-2, BufferUtils.select(source("ab"), AB_ABCD, true));
        assertEquals(-1, BufferUtils.select(source(), AB_ABCD, false));
        assertEquals(-2, BufferUtils.select(source(), AB_ABCD, true));
        // A select node: "a" -> 0, "b" -> 1.
        assertEquals(1, BufferUtils.select(source("b"), new Options(new int[] {2, -1, 'a', 'b', 0, 1}), false));
    }

    @Test
    public void hexDigitsAndSegments() {
        assertEquals(7, HexUtils.hexDigitToInt('7'));
        assertEquals(11, HexUtils.hexDigitToInt('b'));
        assertEquals(15, HexUtils.hexDigitToInt('F'));
        assertThrows(IllegalArgumentException.class, () -> HexUtils.hexDigitToInt('g'));
        // Segments of 3 and 4 bytes cover positions 0..2 and 3..6, so position 2 is in segment 0
        // while 3 and 6 are in segment 1.
        Buffer buffer = new Buffer(new byte[3], new byte[4]);
        assertEquals(0, HexUtils.findSegment(buffer, 2));
        assertEquals(1, HexUtils.findSegment(buffer, 3));
        assertEquals(1, HexUtils.findSegment(buffer, 6));
    }
}
