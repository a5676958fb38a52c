/*
 * Frames messages into SSH binary packets and back, using separate algorithms for each direction.
 * write() encodes and compresses the payload, pads it to the block size, computes the MAC over the
 * plain packet with the sequence number, and then encrypts. read() decrypts the first block to
 * learn the length, reads and decrypts the rest, checks the MAC and the padding, and then
 * decompresses and decodes. All algorithms start as NULL until writingAlgorithms() and
 * readingAlgorithms() install others, and read, write and both setters share one lock.
 */
package com.elrorio.inet.ssh.protocol.v2.marshaling;

import com.elrorio.inet.ssh.protocol.messages.Message;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.Compression;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.Encryption;
import com.elrorio.inet.ssh.protocol.v2.marshaling.algorithms.Mac;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StreamCorruptedException;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * The binary packet protocol: uint32 packet_length, byte padding_length, the (compressed)
 * payload, random padding, then the MAC of the unencrypted packet and its sequence number.
 * Everything but the MAC is encrypted once keys are in use. Each direction keeps its own
 * algorithms, sequence number and counters.
 */
public class PacketCodec implements Codec<Message> {
    private static final int MIN_PADDING = 4;
    /**
     * 262144 bytes, the largest packet_length that read() accepts.
     */
    private static final int MAX_PACKET_LENGTH = 256 * 1024;

    private final Codec<Message> messageCodec;
    private final SecureRandom random = new SecureRandom();

    private Encryption writingEncryption = Encryption.NULL;
    private Mac writingMac = Mac.NULL;
    private Compression writingCompression = Compression.NULL;
    private Encryption readingEncryption = Encryption.NULL;
    private Mac readingMac = Mac.NULL;
    private Compression readingCompression = Compression.NULL;

    /**
     * Incremented once per packet and wrapping past the int range, which keeps the same low 32
     * bits as a modulo 2^32 counter.
     */
    private int writingSequenceNumber;
    private int readingSequenceNumber;
    private long readBytes;
    private long readMessages;
    private long writtenBytes;
    private long writtenMessages;

    public PacketCodec(Codec<Message> messageCodec) {
        Preconditions.checkNotNull(messageCodec);
        this.messageCodec = messageCodec;
    }

    public synchronized void writingAlgorithms(Encryption encryption, Mac mac, Compression compression) {
        this.writingEncryption = encryption;
        this.writingMac = mac;
        this.writingCompression = compression;
    }

    public synchronized void readingAlgorithms(Encryption encryption, Mac mac, Compression compression) {
        this.readingEncryption = encryption;
        this.readingMac = mac;
        this.readingCompression = compression;
    }

    @Override
    public synchronized Message read(InputStream inputStream) throws IOException {
        // Reads one cipher block, at least 8 bytes, because the length field is itself encrypted.
        int blockLength = Math.max(8, readingEncryption.blockLength());
        byte[] first = readFully(inputStream, blockLength);
        byte[] firstPlain = new byte[blockLength];
        readingEncryption.apply(first, 0, blockLength, firstPlain, 0);
        int packetLength = ((firstPlain[0] & 0xff) << 24) | ((firstPlain[1] & 0xff) << 16) | ((firstPlain[2] & 0xff) << 8) | (firstPlain[3] & 0xff);
        // && binds tighter than ||, so the block-alignment test applies only once a cipher is set.
        // With a 16-byte block, packetLength 28 passes (32 % 16 == 0) and 30 fails. A length with
        // the top bit set is negative and fails the first test.
        if (packetLength < blockLength - 4 || packetLength > MAX_PACKET_LENGTH || (packetLength + 4) % blockLength != 0 && readingEncryption != Encryption.NULL) {
            throw new StreamCorruptedException(Integer.toUnsignedString(packetLength));
        }
        // copyOf keeps the decrypted first block and zero-fills the rest, which the decrypted
        // remainder then overwrites from offset blockLength.
        byte[] packet = Arrays.copyOf(firstPlain, 4 + packetLength);
        int rest = 4 + packetLength - blockLength;
        if (rest > 0) {
            byte[] encrypted = readFully(inputStream, rest);
            readingEncryption.apply(encrypted, 0, rest, packet, blockLength);
        }
        int macLength = readingMac.length();
        if (macLength > 0) {
            byte[] received = readFully(inputStream, macLength);
            // The MAC covers the sequence number and the decrypted packet, length field included.
            byte[] expected = readingMac.compute(readingSequenceNumber, packet, 0, packet.length);
            if (!Arrays.equals(received, expected)) {
                throw new StreamCorruptedException();
            }
        }
        int paddingLength = packet[4] & 0xff;
        // For packetLength 28 and padding 6, the payload is 28 - 6 - 1 = 21 bytes starting at
        // offset 5.
        int payloadLength = packetLength - paddingLength - 1;
        if (paddingLength < MIN_PADDING || payloadLength < 1) {
            throw new StreamCorruptedException(String.valueOf(paddingLength));
        }
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        readingCompression.apply(packet, 5, payloadLength, payload);
        // Counters advance only after the packet has passed every check; a decode error on the
        // return line still leaves it counted.
        readingSequenceNumber++;
        readBytes += packet.length + macLength;
        readMessages++;
        return messageCodec.read(new ByteArrayInputStream(payload.toByteArray()));
    }

    @Override
    public synchronized void write(Message message, OutputStream outputStream) throws IOException {
        ByteArrayOutputStream plainPayload = new ByteArrayOutputStream();
        messageCodec.write(message, plainPayload);
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        writingCompression.apply(plainPayload.toByteArray(), 0, plainPayload.size(), payload);

        int blockLength = Math.max(8, writingEncryption.blockLength());
        // Pads so that 4 + 1 + payload + padding fills whole blocks, with at least 4 padding
        // bytes. For block 8 and payload 10: 8 - 15 % 8 = 1, which is too short, so it becomes 9,
        // giving a 24-byte packet.
        int paddingLength = blockLength - (5 + payload.size()) % blockLength;
        if (paddingLength < MIN_PADDING) {
            paddingLength += blockLength;
        }
        int packetLength = 1 + payload.size() + paddingLength;
        byte[] packet = new byte[4 + packetLength];
        packet[0] = (byte) (packetLength >>> 24);
        packet[1] = (byte) (packetLength >>> 16);
        packet[2] = (byte) (packetLength >>> 8);
        packet[3] = (byte) packetLength;
        packet[4] = (byte) paddingLength;
        System.arraycopy(payload.toByteArray(), 0, packet, 5, payload.size());
        byte[] padding = new byte[paddingLength];
        random.nextBytes(padding);
        System.arraycopy(padding, 0, packet, 5 + payload.size(), paddingLength);

        // The MAC is computed on the plaintext before encryption and is sent unencrypted after it.
        byte[] mac = writingMac.compute(writingSequenceNumber, packet, 0, packet.length);
        byte[] encrypted = new byte[packet.length];
        writingEncryption.apply(packet, 0, packet.length, encrypted, 0);
        outputStream.write(encrypted);
        outputStream.write(mac);
        outputStream.flush();
        writingSequenceNumber++;
        writtenBytes += encrypted.length + mac.length;
        writtenMessages++;
    }

    /**
     * The byte counts include MAC bytes.
     */
    public long readBytes() {
        return readBytes;
    }

    public long readMessages() {
        return readMessages;
    }

    public long writtenBytes() {
        return writtenBytes;
    }

    public long writtenMessages() {
        return writtenMessages;
    }

    private static byte[] readFully(InputStream inputStream, int length) throws IOException {
        byte[] data = new byte[length];
        int offset = 0;
        // InputStream.read may return fewer bytes than asked, so this loops until all have
        // arrived; -1 before that means the stream ended mid-packet.
        while (offset < length) {
            int count = inputStream.read(data, offset, length - offset);
            if (count < 0) {
                throw new EOFException();
            }
            offset += count;
        }
        return data;
    }
}
