/*
 * Encodes an endpoint message as a status byte, an id byte, a reserved zero byte, the address
 * framed by AddressCodec, and then a 16-bit port. read consumes the same fields in the same order
 * and wraps them in an EndpointMessage.
 */
package com.elrorio.inet.codec2;

import com.elrorio.inet.codec2.message.EndpointMessage;
import com.elrorio.inet.codec2.message.Message2;
import com.elrorio.util.Preconditions;
import com.elrorio.util.h.codec.ByteStreams;
import com.elrorio.util.h.codec.ShortCodec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;

public class EndpointCodec extends CodecBase {

    public EndpointCodec()
    {
    }

    private static final int NULL_ID = 0;

    @Override
    public Message2 read(InputStream instream)
            throws IOException {

        // Fails before reading the rest of the frame if the status byte is not ACK_CODE.
        checkCode(ByteStreams.readByte(instream) & 0xFF);

        int type = ByteStreams.readByte(instream) & 0xFF;
        // reserved byte
        ByteStreams.readByte(instream);

        Preconditions[] h = CodecBase.getHolder();

        InetAddress address = AddressCodec.readAddress(instream);
        // Masking to 0..65535 means port 65535, written as the short -1, reads back as 65535.
        int port = ShortCodec.readShort(instream) & 0xFFFF;

        Message2 h2 = new EndpointMessage(type, address, port);
        if (h != null) {
            Preconditions.setCurrentHolder(new int[5]);
        }
        return h2;
    }

    @Override
    public void write(Message2 ym, OutputStream outstream)
            throws IOException {
        final EndpointMessage e = (EndpointMessage) ym;

        ByteStreams.writeByte((byte) ACK_CODE, outstream);
        /* type */ ByteStreams.writeByte((byte) e.id, outstream);
        /* reserved */ ByteStreams.writeByte((byte) NULL_ID, outstream);

        AddressCodec.writeAddress(e.address, outstream);
        // The port is narrowed to a short, so values above 65535 lose their high bits.
        ShortCodec.writeShort((short) e.port, outstream);
    }
}
