/*
 * Turns a blocking RawConnection into a push-style RawChannel. subscribe stores the listener and
 * submits this object to the executor. Its run loop reads into one reused buffer and hands each
 * chunk to dataReceived until the channel is closed or the stream ends. A timeout is reported and
 * reading continues, end of stream stops the loop, and any other throwable ends the loop and is
 * reported as failed. Writes and flush go straight to the connection on the caller's thread.
 */
package com.elrorio.util.k.connection;

import com.elrorio.util.Preconditions;
import com.elrorio.util.net.TransportAddress;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public class PollingRawChannel implements RawChannel, Runnable {

    private RawChannelListener listener;
    private final RawConnection connection;
    private final ExecutorService executor;
    /**
     * Reused for every read, so a listener must copy any bytes it keeps before dataReceived
     * returns; BufferedMessageChannel appends them to its own read buffer.
     */
    private final byte[] buffer;
    private final AtomicBoolean closedFlag;
    /**
     * Set once end of stream is seen; together with closedFlag it is the run loop's exit
     * condition.
     */
    private volatile boolean streamEnded;

    /**
     * Value connection.read returns at end of stream.
     */
    private static final int NO_DATA = -1;

    public PollingRawChannel(RawConnection connection, ExecutorService executor, int bufferSize) {
        Preconditions.checkNotNull(connection);
        this.connection = connection;
        Preconditions.checkNotNull(executor);
        this.executor = executor;
        // bufferSize caps how many bytes a single dataReceived call can carry.
        this.buffer = new byte[bufferSize];
        this.closedFlag = new AtomicBoolean(false);
    }

    public RawConnection getConnection() {
        return connection;
    }

    @Override
    public void subscribe(RawChannelListener listener) throws Connection$ConnectionException {
        Preconditions.checkNotNull(listener);
        // The listener is assigned before submit so the run loop never sees it unset.
        this.listener = listener;
        executor.submit(this);
    }

    protected void handleError(Throwable throwable) {
        if (Connection$ConnectionException.getMarker() == null || !closedFlag.get()) {
            listener.failed(this, throwable);
        }
    }

    @Override
    public Map<Object, Object> attributes() {
        return connection.attributes();
    }

    protected void readOnce() throws Exception {
        String marker = Connection$ConnectionException.getMarker();

        try {
            int bytesRead = connection.read(buffer, 0, buffer.length);
            // With the shared marker set, -1 ends the stream, and streamEnded stops the run loop
            // after this call returns.
            if (!(marker == null) && bytesRead == NO_DATA) {
                streamEnded = true;
                listener.ended(this);
                return;
            }

            // bytesRead may be smaller than buffer.length; only the first bytesRead bytes are
            // valid.
            listener.dataReceived(this, buffer, 0, bytesRead);
        } catch (Connection$ReadTimeoutException ex) {
            // A timeout does not set streamEnded, so run calls readOnce again.
            if (marker == null || !closedFlag.get()) {
                listener.timedOut(this);
            }
        } catch (Connection$EOFException ex) {
            streamEnded = true;
            if (marker == null || !closedFlag.get()) {
                listener.ended(this);
            }
        }
    }

    @Override
    public void close() {
        String marker = Connection$ConnectionException.getMarker();
        if (marker != null) {
            // closedFlag is set before the connection closes, so an error from a read that this
            // close interrupts is suppressed by handleError. Repeat calls return early, and
            // listener.closed is skipped if nobody subscribed.
            if (closedFlag.getAndSet(true)) {
                return;
            }
            connection.close();
        }
        RawChannelListener listener = this.listener;
        if (marker == null || listener != null) {
            listener.closed(this);
        }
    }

    @Override
    public boolean closed() {
        return closedFlag.get();
    }

    @Override
    public long creationTime() {
        return connection.creationTime();
    }

    @Override
    public void flush() throws Connection$ConnectionException {
        connection.flush();
    }

    @Override
    public TransportAddress localAddress() {
        return connection.localAddress();
    }

    @Override
    public TransportAddress remoteAddress() {
        return connection.remoteAddress();
    }

    @Override
    public void run() {
        String marker = Connection$ConnectionException.getMarker();
        try {
            // Each pass rechecks both flags, so a close made from another thread stops the loop
            // after the current read.
            while (!closedFlag.get() && !streamEnded) {
                readOnce();
                // With the shared marker null, a submission performs only one read.
                if (marker == null) {
                    return;
                }
            }
        } catch (Throwable throwable) {
            handleError(throwable);
        }
    }

    @Override
    public String toString() {
        return connection.toString();
    }

    @Override
    public void write(byte b) throws Connection$ConnectionException {
        connection.write(b);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws Connection$ConnectionException {
        connection.write(data, offset, length);
    }

}
