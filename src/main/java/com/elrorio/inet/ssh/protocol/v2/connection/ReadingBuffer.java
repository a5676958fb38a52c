/*
 * Queues incoming byte arrays and hands them back through read, taking bytes from the oldest array
 * first. put appends an array and adds its length to pendingBytes. read copies from the head array
 * starting at readOffset, and currentChunk discards the head once it is used up. close only marks
 * the end: read keeps returning queued bytes and gives -1 once the buffer is both closed and
 * empty.
 */
package com.elrorio.inet.ssh.protocol.v2.connection;

import com.elrorio.util.ArrayUtils;

import java.util.LinkedList;
import java.util.List;

public class ReadingBuffer {

    /**
     * Filled once by the static initializer; toString reads entries 2, 1 and 0.
     */
    private static final String[] labels;

    /**
     * The head of the list is the array being read. Arrays are stored as passed to put, not
     * copied.
     */
    private final List<byte[]> chunks = new LinkedList<byte[]>();
    /**
     * Index of the next unread byte in the head array.
     */
    private int readOffset;
    /**
     * Unread bytes across all queued arrays; put raises it and read lowers it.
     */
    private volatile int pendingBytes;
    private volatile boolean closedFlag;

    // Decodes the string table used by toString.
    static {
        String[] decoded = new String[3];
        char segmentLength = '\f';
        int end = -1;
        int index = 0;
        while (true) {
            int start = end + 1;
            end = segmentLength + start;
            char[] chars = "".substring(start, end)
                    .toCharArray();
            int length = chars.length;
            for (int i = 0; length > i; i++) {
                char ch = chars[i];
                int key;
                switch (i % 7) {
                    case 0:
                        key = 94;
                        break;
                    case 1:
                        key = 21;
                        break;
                    case 2:
                        key = 7;
                        break;
                    case 3:
                        key = 4;
                        break;
                    case 4:
                        key = 118;
                        break;
                    case 5:
                        key = 77;
                        break;
                    default:
                        key = 82;
                }
                chars[i] = (char) (ch ^ (0x56 ^ key));
            }
            String value = new String(chars).intern();
            int nextIndex = index + 1;
            decoded[index] = value;
            if (end >= 54) {
                labels = decoded;
                break;
            }
            segmentLength = "".charAt(end);
            index = nextIndex;
        }
    }

    /**
     * Called only after read finds pendingBytes above zero. Because put never queues an empty
     * array, an exhausted head always has a successor, so one removal is enough. For example,
     * after put of 5 bytes and then 3, the second read sees readOffset 5 and moves on to the
     * 3-byte array.
     */
    private byte[] currentChunk() {
        byte[] chunk = chunks.get(0);
        if (chunk.length <= readOffset) {
            chunks.remove(0);
            readOffset = 0;
            chunk = chunks.get(0);
        }
        return chunk;
    }

    public int available() {
        return pendingBytes;
    }

    public void close() {
        closedFlag = true;
    }

    public boolean closed() {
        return closedFlag;
    }

    public boolean empty() {
        return pendingBytes == 0;
    }

    /**
     * Empty arrays are skipped so that every queued array holds at least one byte, which
     * currentChunk relies on.
     */
    public void put(byte[] bytes) {
        if (bytes.length == 0) {
            return;
        }
        chunks.add(bytes);
        pendingBytes += bytes.length;
    }

    /**
     * Returns 0 rather than blocking when nothing is queued and the buffer is still open.
     */
    public int read(byte[] dest, int offset, int length) {
        if (empty()) {
            return closedFlag ? -1 : 0;
        }
        byte[] current = currentChunk();
        // A single call never crosses arrays: with 2 bytes left in the head and a length of 10, it
        // returns 2 even if more arrays are queued.
        int count = Math.min(current.length - readOffset, length);
        ArrayUtils.copyRegion(current, readOffset, dest, offset, count);
        readOffset += count;
        pendingBytes -= count;
        return count;
    }

    @Override
    public String toString() {
        return labels[2] + chunks + labels[1] + readOffset + labels[0] + pendingBytes + "";
    }
}
