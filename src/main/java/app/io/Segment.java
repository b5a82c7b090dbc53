package app.io;

/** A run of bytes data[pos, limit) in the ring of a {@link BufferedSource}. */
public final class Segment {
    public final byte[] data;
    public int pos;
    public int limit;
    public Segment next;
    public Segment prev;

    public Segment(byte[] data, int pos, int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
    }
}
