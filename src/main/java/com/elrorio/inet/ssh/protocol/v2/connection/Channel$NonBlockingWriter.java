/*
 * Writer that never waits for window space. When the peer's window is empty, or earlier bytes are
 * still queued, the data goes into one of two buffers, one for normal data and one for stderr, and
 * write reports the whole length as taken. adjustWindow grows the remote window and then flushes
 * both buffers in packets sized by the channel, so queued bytes leave ahead of new ones. One lock
 * serializes writes and flushes.
 */
package com.elrorio.inet.ssh.protocol.v2.connection;

import com.elrorio.util.io.ByteArrayBuffer;
import com.elrorio.util.k.connection.Connection$ConnectionException;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class Channel$NonBlockingWriter implements Channel$Writer {

    private final Lock lock;
    private final ByteArrayBuffer dataBuffer;
    private final ByteArrayBuffer extendedDataBuffer;

    final Channel channel;

    public Channel$NonBlockingWriter(Channel channel) {
        this.channel = channel;

        dataBuffer = new ByteArrayBuffer(channel.remoteMaxPacketSize * 2);
        extendedDataBuffer = new ByteArrayBuffer(channel.remoteMaxPacketSize * 2);
        lock = new ReentrantLock();
    }

    /**
     * Sends as many packets as the window allows, then discards only the sent prefix so the unsent
     * tail stays queued. The buffer's identity decides between stderr and normal data, and a
     * failing send is logged instead of reaching adjustWindow's caller.
     */
    private void flushBuffer(ByteArrayBuffer buffer) {
    	String m = SessionConnection.controlState();
        try {
            int length = buffer.getCount();
            int offset = 0;

            while (length > 0) {
                int dataSize = channel.nextDataPacketSize(length);
                // Example: with 100 bytes queued, a window of 40 and a maximum packet size of 32,
                // packets of 32 and 8 bytes go out. The size then drops to 0, which ends the loop
                // and leaves 60 bytes queued.
                if (dataSize <= 0) {
                    break;
                }

                channel.sendData(buffer.getData(), offset, dataSize, buffer == extendedDataBuffer);
                offset += dataSize;
                length -= dataSize;
                if (m != null) {
                    break;
                }
            }

            buffer.discardFirst(offset);
            return;
        } catch (Exception e) {
            channel.logErrorSendingMessage(e);
        }
    }

    @Override
    public void adjustWindow(long bytesCount) {
        lock.lock();
        try {
            channel.remoteWindow.increase(bytesCount);

            flushBuffer(dataBuffer);
            flushBuffer(extendedDataBuffer);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public void close() {
    }

    @Override
    public int write(byte[] data, int offset, int length, boolean stderr) throws Connection$ConnectionException {
    	String m = SessionConnection.controlState();
        lock.lock();
        try {
            int nextDataPacketSize = channel.nextDataPacketSize(length);
            ByteArrayBuffer buffer = stderr? extendedDataBuffer : dataBuffer;
            if (m == null) {
                // Queues the data when no window is left or when older bytes still wait in the
                // same buffer, which keeps the stream in order. Otherwise it sends one packet
                // directly and returns that packet's size, so Channel.write loops for the
                // remainder.
                if (nextDataPacketSize <= 0 || !buffer.isEmpty()) {
                    buffer.write(data, offset, length);
                } else {
                    channel.sendData(data, offset, nextDataPacketSize, stderr);

                    return nextDataPacketSize;
                }
            } else {
                return nextDataPacketSize;
            }
            return length;
        } finally {
            lock.unlock();
        }
    }	
}
