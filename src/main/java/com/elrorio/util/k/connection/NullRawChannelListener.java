/*
 * Do-nothing RawChannelListener behind RawChannelListener.NONE that discards every event,
 * including received data. It is package-private, so outside code reaches it only through NONE.
 */
package com.elrorio.util.k.connection;

final class NullRawChannelListener implements RawChannelListener {

    @Override
    public void ended(RawChannel channel) {}

    @Override
    public void failed(RawChannel channel, Throwable throwable) {}

    @Override
    public void dataReceived(RawChannel channel, byte[] buffer, int offset, int length) {}

    @Override
    public void closed(RawChannel channel) {}

    @Override
    public void timedOut(RawChannel channel) {}

}
