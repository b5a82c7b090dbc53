package app.io;

import java.io.EOFException;
import java.nio.charset.Charset;

/** Bytes held in a ring of segments; head is the oldest one, and reads consume from it. */
public class BufferedSource {
    public Segment head;
    public long size;

    /** Appends a copy of bytes as a new segment after the last one. */
    public BufferedSource write(byte[] bytes) {
        if (bytes.length == 0) return this;
        Segment segment = new Segment(bytes.clone(), 0, bytes.length);
        if (head == null) {
            head = segment.next = segment.prev = segment;
        } else {
            Segment tail = head.prev;
            segment.prev = tail;
            segment.next = head;
            tail.next = segment;
            head.prev = segment;
        }
        size += bytes.length;
        return this;
    }

    /** Returns the byte at index without consuming anything. */
    public byte getByte(long index) {
        if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index=" + index + " size=" + size);
        Segment s = head;
        while (index >= s.limit - s.pos) {
            index -= s.limit - s.pos;
            s = s.next;
        }
        return s.data[s.pos + (int) index];
    }

    /** Consumes byteCount bytes and decodes them with charset. */
    public String readString(long byteCount, Charset charset) throws EOFException {
        if (byteCount > size) throw new EOFException();
        byte[] bytes = new byte[(int) byteCount];
        Segment s = head;
        for (int done = 0; done < bytes.length; s = s.next) {
            int n = Math.min(bytes.length - done, s.limit - s.pos);
            System.arraycopy(s.data, s.pos, bytes, done, n);
            done += n;
        }
        skip(byteCount);
        return new String(bytes, charset);
    }

    /** Drops byteCount bytes from the front; segments that become empty leave the ring. */
    public void skip(long byteCount) throws EOFException {
        if (byteCount > size) throw new EOFException();
        while (byteCount > 0) {
            int n = (int) Math.min(byteCount, head.limit - head.pos);
            head.pos += n;
            size -= n;
            byteCount -= n;
            if (head.pos == head.limit) {
                Segment next = head.next;
                if (next == head) {
                    head = null;
                } else {
                    next.prev = head.prev;
                    head.prev.next = next;
                    head = next;
                }
            }
        }
    }
}
