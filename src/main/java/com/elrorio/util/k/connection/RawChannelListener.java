/*
 * Events a RawChannel pushes: data chunks, end of stream, failures, its close and read timeouts.
 */
package com.elrorio.util.k.connection;

public interface RawChannelListener {

    /**
     * Shared listener that ignores every event.
     */
    RawChannelListener NONE = new NullRawChannelListener();

    void ended(RawChannel channel);
    void failed(RawChannel channel, Throwable throwable);
    void dataReceived(RawChannel channel, byte[] buffer, int offset, int length);
    void closed(RawChannel channel);
    void timedOut(RawChannel channel);

}
