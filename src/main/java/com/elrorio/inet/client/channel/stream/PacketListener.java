package com.elrorio.inet.client.channel.stream;

import com.elrorio.inet.net.connection.message.AddressedMessage;

/**
 * Takes the messages no request waits for, and receive failures.
 */
public interface PacketListener {
    void onMessage(PacketDispatcher dispatcher, AddressedMessage message);

    void onError(PacketDispatcher dispatcher, Throwable failure);
}
