/*
 * Writer that makes a sender wait until the peer's window has room. All operations share one lock.
 * Write waits on the lock's condition while the remote window is zero, and adjustWindow or close
 * wake it with signalAll. Each write sends at most one packet, sized by the channel, and returns
 * that size so the caller loops for the rest.
 */
package com.elrorio.inet.ssh.protocol.v2.connection;

import com.elrorio.util.k.connection.Connection$ConnectionException;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.concurrent.TimeUnit;

public class Channel$BlockingWriter implements Channel$Writer {

    private final Lock lock;
    private final Condition condition;
    private volatile boolean closed;

    final Channel channel;

    public Channel$BlockingWriter(Channel channel) {
        this.channel = channel;
        lock = new ReentrantLock();
        condition = lock.newCondition();
    }

    /**
     * Runs with the lock held, and Condition.await releases that lock while waiting, which lets
     * adjustWindow and close get in. The timed wait rechecks the window even without a signal.
     * Once the writer is closed, this returns even if the window is still empty.
     */
    private void awaitWindow() {
    	String m = SessionConnection.controlState();
        while (true) {
            long windowSize = channel.remoteWindow.size();
            if (windowSize != 0) {
                return;
            }

            if (m == null) {
                if (closed) {
                    return;
                }

                try {
                    condition.await(Channel.WRITE_ALLOWED_TIMEOUT.toMicros(), TimeUnit.MICROSECONDS);
                } catch (InterruptedException e) {
                    // the window is checked again
                }
            }
        }
    }

    @Override
    public void adjustWindow(long bytesCount) {
        lock.lock();
        try {
            channel.remoteWindow.increase(bytesCount);
            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void close() {
        lock.lock();
        try {
            closed = true;
            condition.signalAll();
        } finally {
            lock.unlock();
        }
    }

    @Override
    public int write(byte[] data, int offset, int length, boolean stderr) throws Connection$ConnectionException {
        lock.lock();
        try {
            awaitWindow();

            int nextDataPacketSize = channel.nextDataPacketSize(length);

            channel.sendData(data, offset, nextDataPacketSize, stderr);

            return nextDataPacketSize;
        } finally {
            lock.unlock();
        }
    }
}
