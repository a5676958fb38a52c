/*
 * Reads and writes the fsetstat request, which sets attributes on a file already opened by handle.
 * The packet holds a uint32 request id, the handle as a length-prefixed byte string, and then a
 * FileAttributes block handled by FileAttributesCodec. read and write use the same field order, so
 * a message survives a round trip.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.FileAttributes;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpFsetStat;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpFsetStatCodec implements Codec<Message>
{
    @Override
    public Message read(InputStream is) throws IOException
    {
        int id = Uint32Codec.readValue(is);
        // The handle is kept as raw bytes and never read as text, because it is an opaque value
        // the server handed out earlier.
        byte[] handle = StringCodec.readValue(is);
        FileAttributes attributes = FileAttributesCodec.readValue(is);
        return new SshFxpFsetStat(id, handle, attributes);
    }

    @Override
    public void write(Message msg, OutputStream os) throws IOException
    {
        // The cast fails with ClassCastException for any other message type, so this codec must be
        // registered only for SshFxpFsetStat.
        SshFxpFsetStat message = (SshFxpFsetStat) msg;
        Uint32Codec.writeValue(message.id, os);
        StringCodec.writeValue(message.handle, os);
        FileAttributesCodec.writeValue(message.attributes, os);
    }
}
