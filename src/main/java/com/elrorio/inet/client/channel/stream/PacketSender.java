/*
 * Encodes each message into memory first, checks its size against the packet length, and only then
 * sends it as a single datagram to the message's remote address.
 */
package com.elrorio.inet.client.channel.stream;

import com.elrorio.inet.net.connection.message.AddressedMessage;
import com.elrorio.util.io.Codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;

/**
 * Encodes a message into one datagram to its remote address.
 */
class PacketSender {
    private final Codec<AddressedMessage> codec;
    private final int packetLength;

    PacketSender(Codec<AddressedMessage> codec, int packetLength) {
        this.codec = codec;
        this.packetLength = packetLength;
    }

    void send(AddressedMessage message, DatagramSocket socket) throws IOException {
        ByteArrayOutputStream packet = new ByteArrayOutputStream(packetLength);
        codec.write(message, packet);
        // An oversized encoding is rejected with its size as the exception message, for example
        // 1501 bytes against a length of 1500, and nothing is sent.
        if (packet.size() > packetLength) {
            throw new IOException(String.valueOf(packet.size()));
        }
        socket.send(new DatagramPacket(packet.toByteArray(), packet.size(), message.remoteAddress));
    }
}
