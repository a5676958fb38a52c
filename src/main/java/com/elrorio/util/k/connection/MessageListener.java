/*
 * Callbacks a MessageChannel uses for messages, end of stream, failures, closing and timeouts.
 */
package com.elrorio.util.k.connection;

public interface MessageListener<M> {
    void ended(MessageChannel<M> channel);
    void received(MessageChannel<M> channel, M message);
    void failed(MessageChannel<M> channel, Throwable throwable);
    void closed(MessageChannel<M> channel);
    void timedOut(MessageChannel<M> channel);
}
