package com.elrorio.inet.client.channel.stream;

import com.elrorio.inet.net.connection.message.AddressedMessage;

import java.io.IOException;
import java.net.InetSocketAddress;

/**
 * A datagram endpoint that sends and receives addressed messages.
 */
public interface Connection {
    InetSocketAddress getLocalAddress();

    void send(AddressedMessage message) throws IOException;

    AddressedMessage receive() throws IOException;

    void close();
}
