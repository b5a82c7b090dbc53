package app.io;

/**
 * Bytes kept as several arrays. directory[i] is the total length of segments 0 to i, so segment i
 * holds the positions from directory[i - 1] (0 for the first) up to directory[i].
 */
public final class Buffer {
    public final byte[][] segments;
    public final int[] directory;

    public Buffer(byte[]... segments) {
        this.segments = segments;
        this.directory = new int[segments.length];
        int total = 0;
        for (int i = 0; i < segments.length; i++) {
            total += segments[i].length;
            directory[i] = total;
        }
    }
}
