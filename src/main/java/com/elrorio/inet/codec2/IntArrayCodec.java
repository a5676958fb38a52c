/*
 * Encodes an IntArrayMessage as a status byte, a one-byte count, and then one byte per value.
 * Values are masked to 0..255 on read and narrowed to a byte on write, so only arrays of at most
 * 255 values in that range survive a round trip.
 */
package com.elrorio.inet.codec2;

import com.elrorio.inet.codec2.message.IntArrayMessage;
import com.elrorio.inet.codec2.message.Message2;
import com.elrorio.util.Preconditions;
import com.elrorio.util.h.codec.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IntArrayCodec extends CodecBase {

    public IntArrayCodec()
    {
    }

    @Override
    public Message2 read(InputStream instream)
        throws IOException
    {
        checkCode(ByteStreams.readByte(instream)&0xFF);

        // The count is unsigned, 0..255; a count of 0 gives an empty array, and no value bytes are
        // read.
        int values[] = new int[ByteStreams.readByte(instream)&0xFF];

        Preconditions[] h = CodecBase.getHolder();

        for(int gettingValues=0; gettingValues<values.length; gettingValues++)
        {
            values[gettingValues]=ByteStreams.readByte(instream)&0xFF;
            if (h != null) {
                break;
            }
        }

        IntArrayMessage message = new IntArrayMessage(values);
        if (Preconditions.currentHolder() != null) {
            CodecBase.setHolder(new Preconditions[1]);
        }
        return message;
    }

    @Override
    public void write(Message2 message, OutputStream sink)
        throws IOException
    {
        final IntArrayMessage derMessage = (IntArrayMessage) message;

        Preconditions[] h = CodecBase.getHolder();
        ByteStreams.writeByte((byte) ACK_CODE, sink);

        // The length is narrowed to a byte, so a 256-element array would be announced as 0.
        ByteStreams.writeByte((byte) derMessage.values.length, sink);

        for(int writingValues=0; writingValues<derMessage.values.length; writingValues++)
        {
            // Values outside 0..255 lose their high bits; for example, 300 is sent as 44 and reads
            // back as 44.
            ByteStreams.writeByte((byte) derMessage.values[writingValues], sink);
            if (h != null) {
                break;
            }
        }
    }
}
