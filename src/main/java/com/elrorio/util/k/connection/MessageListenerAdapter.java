/*
 * Listener whose five callbacks all do nothing, so a subclass overrides only the events it handles
 * and the rest are dropped.
 */
package com.elrorio.util.k.connection;

public class MessageListenerAdapter<M> implements MessageListener<M> {

    @Override
    public void ended(MessageChannel<M> channel) {}

    @Override
    public void received(MessageChannel<M> channel, M message) {}

    @Override
    public void failed(MessageChannel<M> channel, Throwable throwable) {}

    @Override
    public void closed(MessageChannel<M> channel) {}

    @Override
    public void timedOut(MessageChannel<M> channel) {}

}
