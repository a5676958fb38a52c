/*
 * Reads and writes a destination address through AddressCodec followed by a port through
 * ShortCodec, and wraps them in a HostMessage; both methods keep address before port.
 */
package com.elrorio.inet.codec2;

import com.elrorio.inet.codec2.message.Message2;
import com.elrorio.inet.proxy.protocol.socks.v5.messages.HostMessage;
import com.elrorio.util.h.codec.ShortCodec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;

/**
 * The body of a connect request after its header: destination address and port.
 */
public class HostCodec implements Codec<Message2> {
    @Override
    public Message2 read(InputStream instream) throws IOException {
        InetAddress address = AddressCodec.readAddress(instream);
        // The mask reads the port as unsigned, so a short of -1 becomes 65535.
        return new HostMessage(address, ShortCodec.readShort(instream) & 0xFFFF);
    }

    @Override
    public void write(Message2 message, OutputStream outstream) throws IOException {
        HostMessage host = (HostMessage) message;
        AddressCodec.writeAddress(host.address, outstream);
        // Ports up to 65535 fit in the cast's low 16 bits.
        ShortCodec.writeShort((short) host.port, outstream);
    }
}
