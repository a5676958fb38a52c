/*
 * No-op ChannelListener: subclass it and override only the callback you need.
 */
package com.elrorio.util.k.connection;

public class ChannelListenerAdapter<C extends Connection> implements ChannelListener<C> {

    @Override
    public void received(AddressedChannel<C> channel, C connection) {}

    @Override
    public void failed(AddressedChannel<C> channel, Throwable error) {}

}
