/*
 * Marshals an open-file request: a 32-bit request id, a UTF-8 filename, the open flags packed into
 * a 32-bit word, and a file-attributes block. FileOpenFlagsFormat converts between the flags
 * object and that word, parsing on read and formatting on write, so both directions pass through
 * the same bit layout.
 */
package com.elrorio.inet.sftp.protocol.v3.marshaling;

import com.elrorio.inet.sftp.protocol.messages.Message;
import com.elrorio.inet.sftp.protocol.v3.messages.FileAttributes;
import com.elrorio.inet.sftp.protocol.v3.messages.FileOpenFlags;
import com.elrorio.inet.sftp.protocol.v3.messages.SshFxpOpen;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.StringCodec;
import com.elrorio.inet.ssh.protocol.v2.marshaling.primitive.Uint32Codec;
import com.elrorio.util.io.Codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SshFxpOpenCodec implements Codec<Message> {

    @Override
    public Message read(InputStream input) throws IOException {
        int id = Uint32Codec.readValue(input);
        String filename = StringCodec.readUtf8Value(input);
        // The raw 32-bit word is converted to a FileOpenFlags object at once, so callers never see
        // the packed integer.
        FileOpenFlags openFlags = FileOpenFlagsFormat.parse(Uint32Codec.readValue(input));
        FileAttributes attributes = FileAttributesCodec.readValue(input);
        return new SshFxpOpen(id, filename, openFlags, attributes);
    }

    @Override
    public void write(Message msg, OutputStream output) throws IOException {
        // Any other Message type fails the cast with ClassCastException.
        SshFxpOpen open = (SshFxpOpen)msg;
        Uint32Codec.writeValue(open.id, output);
        StringCodec.writeUtf8Value(open.filename, output);
        // format reverses parse, turning the flags back into the single 32-bit word that read
        // expects at this position.
        Uint32Codec.writeValue(FileOpenFlagsFormat.format(open.openFlags), output);
        FileAttributesCodec.writeValue(open.attributes, output);
    }

}
