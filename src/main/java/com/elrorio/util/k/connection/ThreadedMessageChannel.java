/*
 * Runs a blocking MessageConnection on an executor and pushes each decoded message to a
 * MessageListener. subscribe stores the listener and submits this object; run then calls readOnce
 * until close sets closedFlag or end of stream sets streamEnded. A read timeout is reported
 * through timedOut and reading goes on. Any other exception, from decoding or from the listener,
 * ends the loop and is reported through failed unless the channel is already closed. write
 * bypasses the loop and runs on the caller's thread.
 */
package com.elrorio.util.k.connection;

import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;
import com.elrorio.util.net.TransportAddress;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

public class ThreadedMessageChannel<M> implements MessageChannel<M>, BufferedConnection<M>, Runnable {

    private MessageListener<M> listener;
    private final MessageConnection<M> messageConnection;
    private final ExecutorService executor;
    private final AtomicBoolean closedFlag;
    /**
     * Set by readOnce on end of stream; together with closedFlag it is the loop's exit condition.
     */
    private volatile boolean streamEnded;

    public ThreadedMessageChannel(MessageConnection<M> messageConnection, ExecutorService executor) {
        Preconditions.checkNotNull(messageConnection);
        this.messageConnection = messageConnection;
        Preconditions.checkNotNull(executor);
        this.executor = executor;
        this.closedFlag = new AtomicBoolean(false);
    }

    /**
     * Convenience constructor that wraps the raw connection and codec in a new MessageConnection.
     */
    public ThreadedMessageChannel(RawConnection connection, Codec<M> codec, ExecutorService executor) {
        this(new MessageConnection<M>(connection, codec), executor);
    }

    private void handleError(Throwable throwable) {
        if (Connection$ConnectionException.getMarker() == null || !closedFlag.get()) {
            listener.failed(this, throwable);
        }
    }

    private void readOnce() throws Exception {
        String marker = Connection$ConnectionException.getMarker();

        try {
            // Blocks in the codec until a whole message arrives. The message is delivered on the
            // executor thread, so a slow listener delays the next read.
            M message = messageConnection.read();
            listener.received(this, message);
        } catch (Connection$ReadTimeoutException e) {
            // A timeout leaves streamEnded false, so run reads again.
            if (marker == null || !closedFlag.get()) {
                listener.timedOut(this);
            }
        } catch (Connection$EOFException ex) {
            // Set before notifying, so the loop exits even if the listener closes nothing.
            streamEnded = true;
            if (marker == null || !closedFlag.get()) {
                listener.ended(this);
            }
        }
    }

    @Override
    public Codec<M> getBuffer() {
        return messageConnection.getBuffer();
    }

    @Override
    public void setBuffer(Codec<M> buffer) {
        // Replaces the codec inside the MessageConnection, so the next read and write both use it.
        this.messageConnection.setBuffer(buffer);
    }

    @Override
    public void subscribe(MessageListener<M> messageListener) throws Connection$ConnectionException {
        Preconditions.checkNotNull(messageListener);
        this.listener = messageListener;
        executor.submit(this);
    }

    @Override
    public Map<Object, Object> attributes() {
        return this.messageConnection.attributes();
    }

    public RawConnection getConnection() {
        return this.messageConnection.getConnection();
    }

    @Override
    public void close() {
        String marker = Connection$ConnectionException.getMarker();
        // closedFlag is set before the connection closes, so a failure thrown by the interrupted
        // blocking read is suppressed in handleError. A second call returns early, and
        // listener.closed is skipped if nobody subscribed.
        if (marker != null) {
            if (closedFlag.getAndSet(true)) {
                return;
            }
            this.messageConnection.close();
        }
        MessageListener<M> listener = this.listener;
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
        return messageConnection.creationTime();
    }

    @Override
    public TransportAddress localAddress() {
        return messageConnection.localAddress();
    }

    @Override
    public TransportAddress remoteAddress() {
        return messageConnection.remoteAddress();
    }

    @Override
    public void run() {
        String marker = Connection$ConnectionException.getMarker();
        try {
            while (!closedFlag.get() && !streamEnded) {
                readOnce();
                // With the shared marker null, each submission performs one read and returns.
                if (marker == null) {
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Reached for exceptions other than a timeout or end of stream, including
            // ConnectionExceptions that MessageConnection wrapped.
            handleError(throwable);
        }
    }

    @Override
    public String toString() {
        return messageConnection.toString();
    }

    @Override
    public void write(M message) throws Connection$ConnectionException {
        messageConnection.write(message);
    }

}
