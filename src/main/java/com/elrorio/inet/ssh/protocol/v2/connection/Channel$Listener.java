/*
 * Callbacks a channel raises for incoming data, end of input and closing.
 */
package com.elrorio.inet.ssh.protocol.v2.connection;

public interface Channel$Listener {

    void onData(Channel channel, byte[] data);

    void onEof(Channel channel);

    void onClosed(Channel channel);
}
