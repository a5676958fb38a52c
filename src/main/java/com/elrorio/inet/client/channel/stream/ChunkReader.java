/*
 * A daemon thread reads the input into fixed-size chunks, groups up to chunkCount of them per list
 * and passes each list through a bounded blocking queue. The consumer calls nextBatch, which turns
 * each list into a Batch of BlockMessages with rising batch ids. An empty list marks end of input.
 * A Throwable on the reader thread is stored and rethrown as an IOException by nextBatch. stop
 * sets a flag and closes the input; both sides wait at most TIMEOUT per attempt, so they notice
 * it.
 */
package com.elrorio.inet.client.channel.stream;

import com.elrorio.inet.net.connection.message.BlockMessage;
import com.elrorio.util.ArrayUtils;
import com.elrorio.util.IoUtils;
import com.elrorio.util.Preconditions;
import com.elrorio.util.iter.BoundedList;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class ChunkReader implements Runnable {

    private final int               streamId;
    private final BlockingQueue<BoundedList<byte[]>> queue;
    private final InputStream       input;
    private final int               chunkSize;
    private final int               chunkCount;
    /**
     * Touched only by the consumer thread, through nextBatch.
     */
    private       int               batchCount;
    private volatile boolean        stopped;
    private volatile Throwable      failure;

    /**
     * Once set, nextBatch returns null for good unless a stored failure is thrown first.
     */
    private boolean finished;

    public ChunkReader(int streamId, InputStream input, int chunkSize, int chunkCount, int queueCapacity) {
        this.streamId = streamId;
        Preconditions.checkNotNull(input);
        this.input = input;
        Preconditions.checkGreaterThan(chunkSize, (long) 0, messages[0]);
        this.chunkSize = chunkSize;
        Preconditions.checkGreaterThan(chunkCount, (long) 0, messages[1]);
        this.chunkCount = chunkCount;
        // The queue holds one fewer list than queueCapacity; ArrayBlockingQueue rejects a capacity
        // below 1, so queueCapacity must be at least 2.
        this.queue = new ArrayBlockingQueue<BoundedList<byte[]>>(queueCapacity - 1);
    }

    public void start() {
        // The thread name is formatted from a stored pattern and the stream id; as a daemon it
        // does not keep the JVM alive.
        Thread thread = new Thread(this, String.format(messages[2], streamId));
        thread.setDaemon(true);
        thread.start();
    }

    public void stop() {
        stopped = true;
        IoUtils.closeQuietly(input);
    }

    public Batch nextBatch() throws IOException {
        if (failure != null) {
            throw IoUtils.toIOException(failure);
        }
        if (!finished) {
            BoundedList<byte[]> chunks = null;
            // A stop leaves chunks null, which is treated like end of input below.
            while (!stopped && (chunks == null)) {
                if (failure != null) {
                    throw IoUtils.toIOException(failure);
                }
                try {
                    chunks = queue.poll(TIMEOUT.value, TIMEOUT.unit);
                } catch (InterruptedException ignored) {
                    // interruption; keep it polling
                }
            }
            // An empty list is the end marker from signalEnd.
            if (chunks == null || chunks.isEmpty()) {
                finished = true;
                return null;
            }
            return createBatch(chunks);
        }
        return null;
    }

    @Override
    public void run() {
        try {
            while (!stopped) {
                BoundedList<byte[]> chunks = readChunks();
                if (chunks == null) {
                    break;
                }
                enqueue(chunks);
            }
            // Reached only without an exception; on failure no end marker is queued and the
            // consumer learns of it from the stored failure.
            signalEnd();
        } catch (Throwable t) {
            this.failure = t;
        }
    }

    private void signalEnd() {
        enqueue(new BoundedList<byte[]>(0));
    }

    private void enqueue(BoundedList<byte[]> chunks) {
        boolean offered = false;
        // Keeps retrying a full queue until taken or stopped; after a stop the list is dropped.
        while (!stopped && !offered) {
            try {
                offered = queue.offer(chunks, TIMEOUT.value, TIMEOUT.unit);
            } catch (InterruptedException ignored) {
                // occasional interruption, keep it looping
            }
        }
    }

    private Batch createBatch(BoundedList<byte[]> chunks) {
        BlockMessage[] records = splitRecords(chunks);
        // splitRecords reads batchCount before the increment below, so each record's batch id
        // matches the Batch's id.
        Batch          batch   = new Batch(streamId, batchCount, records);
        batchCount++;
        return batch;
    }

    private BoundedList<byte[]> readChunks() throws IOException {
        BoundedList<byte[]> chunks = new BoundedList<byte[]>(chunkCount);
        byte[]            chunk;
        // With chunkCount 4 and 10 chunks of input, lists of 4, 4 and 2 are returned, then null.
        for (int i = 0; i < chunkCount; i++) {
            chunk = readChunk();
            if (chunk == null) {
                break;
            }
            chunks.add(chunk);
        }
        return chunks.isEmpty() ? null : chunks;
    }

    private byte[] readChunk() throws IOException {
        byte[] buf       = new byte[chunkSize];
        int    bytesRead = 0;
        int    offset    = 0;
        int    remaining = chunkSize;
        // Fills the buffer across short reads until it is full or read returns -1.
        while (remaining > 0 && (bytesRead = input.read(buf, offset, remaining)) != -1) {
            offset += bytesRead;
            remaining -= bytesRead;
        }
        if (bytesRead == -1) {
            // With chunkSize 1000 and 2500 bytes of input, calls return 1000, 1000 and 500 bytes
            // (the last copied into an array of exactly the bytes read), then null.
            if (offset <= 0) {
                return null;
            } else if (remaining > 0) {
                byte[] trimmedBuf = new byte[offset];
                buf = ArrayUtils.copyInto(buf, trimmedBuf);
            }
        }
        return buf;
    }

    private BlockMessage[] splitRecords(BoundedList<byte[]> chunks) {
        int            i       = 0;
        int            count   = chunks.size();
        BlockMessage[] records = new BlockMessage[count];
        for (byte[] chunk : chunks) {
            // Each record gets the stream id, the batch id, its position i and the list size.
            records[i] = new BlockMessage(streamId, batchCount, i, count, chunk);
            i++;
        }
        return records;
    }

    private static final String[]      messages;

    static {
        String[] strings = new String[3];
        char length = '\u001b';
        int end = -1;
        int count = 0;
        while (true) {
            int start = end + 1;
            end = length + start;
            char[] chars = ""
                    .substring(start, end).toCharArray();
            int charCount = chars.length;
            for (int pos = 0; charCount > pos; pos++) {
                char ch = chars[pos];
                int mod = pos % 7;
                chars[pos] = (char) (ch ^ ((mod != 0
                        ? mod != 1 ? mod != 2 ? mod != 3 ? mod != 4 ? mod != 5 ? 101 : 13 : 34 : 72 : 111 : 38 : 120) ^ 0x4d));
            }
            String decoded = new String(chars).intern();
            int nextCount = count + 1;
            strings[count] = decoded;
            if (end >= 81) {
                messages = strings;
                break;
            }
            length = ""
                    .charAt(end);
            count = nextCount;
        }
    }

    /**
     * Each poll and offer waits at most this long, so stop and failures are seen within about one
     * timeout.
     */
    private static final com.elrorio.util.Time TIMEOUT  = com.elrorio.util.Time.millis(10);

}
