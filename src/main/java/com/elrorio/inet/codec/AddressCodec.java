/*
 * Encodes and decodes a HostAddress as a fixed eight-byte record: a status byte that must be zero,
 * a one-byte port, a two-byte ttl and a four-byte IPv4 address read and written by Ipv4Io. Read
 * checks the leading byte before consuming the rest, and write emits the same fields in the same
 * order, so read can consume what write produces.
 */
package com.elrorio.inet.codec;

import com.elrorio.inet.registry.entry.ArrayHolder;
import com.elrorio.inet.registry.entry.HostAddress;
import com.elrorio.util.Preconditions;
import com.elrorio.util.io.Codec;
import com.elrorio.util.h.codec.ByteStreams;
import com.elrorio.util.h.codec.ShortCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet4Address;

public class AddressCodec implements Codec<ArrayHolder> {

    /**
     * Value of the leading byte: write always emits it and read rejects any other value.
     */
    private static final int UNUSED_ID = 0;

    private static final String messagePrefix;

    // Decodes the error message prefix
    static {
        char[] chars = "".toCharArray();
        int count = chars.length;
        for (int j = 0; count > j; j++) {
            char ch = chars[j];
            int slot = j % 7;
            chars[j] = (char) (ch ^ ((slot != 0
                    ? slot != 1 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? 68 : 123 : 86 : 23 : 21 : 112 : 56) ^ 0x22));
        }
        messagePrefix = new String(chars).intern();
    }

    @Override
    public ArrayHolder read(InputStream in) throws IOException {
        int status = ByteStreams.readByte(in) & 0xFF;
        // The flag is sampled before the status check; when it is off, a successful read ends by
        // installing a fresh four-int array through Preconditions.setCurrent.
        boolean notDebugMode = CodecDescriptor.isNotDebugMode();
        checkStatus(status);
        int port = ByteStreams.readByte(in) & 0xFF;
        int ttl = ShortCodec.readShort(in) & 0xFFFF;
        Inet4Address address = Ipv4Io.readAddress(in);
        HostAddress h = new HostAddress(port, ttl, address);
        if (notDebugMode) {
            Preconditions.setCurrent(new int[4]);
        }
        return h;
    }

    @Override
    public void write(ArrayHolder target, OutputStream out) throws IOException {
        HostAddress hostAddress = (HostAddress) target;
        ByteStreams.writeByte((byte) UNUSED_ID, out);
        // Only the low eight bits of port survive, e.g. 300 is written as 44 and read back as 44.
        ByteStreams.writeByte((byte) hostAddress.port, out);
        ShortCodec.writeShort((short) hostAddress.ttl, out);
        Ipv4Io.writeAddress(hostAddress.address, out);
    }

    private void checkStatus(int status) throws IOException {
        if (status != UNUSED_ID) {
            throw new IOException(messagePrefix + status);
        }
    }

}
