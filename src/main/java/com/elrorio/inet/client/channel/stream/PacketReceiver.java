/*
 * Turns each received datagram into an AddressedMessage through the codec, and reuses one buffer,
 * sized at construction, for every call.
 */
package com.elrorio.inet.client.channel.stream;

import com.elrorio.inet.net.connection.message.AddressedMessage;
import com.elrorio.util.io.Codec;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

/**
 * Receives one datagram and decodes its message; the message's local address is
 * the sender's, its remote address this socket's.
 */
class PacketReceiver {
    private final Codec<AddressedMessage> codec;
    /**
     * Allocated once at packetLength bytes and reused by every receive; as DatagramSocket works,
     * the excess bytes of a longer datagram are discarded.
     */
    private final byte[] buffer;

    PacketReceiver(Codec<AddressedMessage> codec, int packetLength) {
        this.codec = codec;
        this.buffer = new byte[packetLength];
    }

    AddressedMessage receive(DatagramSocket socket) throws IOException {
        DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
        socket.receive(packet);
        // Only the bytes this datagram filled are decoded, so leftovers in the shared buffer from
        // an earlier, longer datagram are never read.
        AddressedMessage message = codec.read(new ByteArrayInputStream(packet.getData(), packet.getOffset(), packet.getLength()));
        message.localAddress = (InetSocketAddress) packet.getSocketAddress();
        message.remoteAddress = (InetSocketAddress) socket.getLocalSocketAddress();
        return message;
    }
}
