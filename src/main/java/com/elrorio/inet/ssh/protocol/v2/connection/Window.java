package com.elrorio.inet.ssh.protocol.v2.connection;

/**
 * A channel flow-control window: how many bytes may still be sent (or received) before the peer
 * adjusts it, out of the size it was opened with.
 */
public class Window {
    private final long initialSize;
    private long size;

    public Window(long initialSize) {
        this.initialSize = initialSize;
        this.size = initialSize;
    }

    public synchronized long size() {
        return size;
    }

    // how much the window has shrunk since it was opened
    public synchronized long space() {
        return initialSize - size;
    }

    public synchronized void increase(long bytesCount) {
        size += bytesCount;
    }

    public synchronized void decrease(long bytesCount) {
        size -= bytesCount;
    }
}
